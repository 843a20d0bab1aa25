// Stand-in for the SmartConfig task listener under its full name (minified: m3.c_2).
package app.smartconfig;

public interface SmartConfigListener {
    void onFinished();

    void onResult(SmartConfigResult result);
}
