// Stand-in for the SmartConfig (EspTouch-style) task under the full names CyvoNexSmartConfigProgressViewModel
// uses; the same library the other callers name by its minified names, so it runs the m3.b_2 stand-in: the
// SSID and password are broadcast to the simulated Wi-Fi lights (wifisim.SimulatedWifiLights).
package app.smartconfig;

import android.content.Context;
import java.util.List;

public class SmartConfigTask {
    private final m3.b_2 task;
    private volatile boolean cancelled;

    public SmartConfigTask(byte[] ssid, byte[] bssid, byte[] password, Context context) {
        task = new m3.b_2(ssid, bssid, password, context);
    }

    public void setBroadcast(boolean broadcast) {
        task.f(broadcast);
    }

    public void setListener(SmartConfigListener listener) {
        task.e(new m3.c_2() {
            @Override
            public void a() {
                listener.onFinished();
            }

            @Override
            public void b(m3.d_2 result) {
                listener.onResult(new SmartConfigResult(result.a(), result.b(), result.c()));
            }
        });
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void interrupt() {
        cancelled = true;
        task.c();
    }

    /** Broadcasts until count lights answered, the task is interrupted or times out. */
    public List<m3.d_2> startScan(int count) {
        return task.a(count);
    }
}
