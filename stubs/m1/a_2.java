// Stand-in for the BluFi library's the device scan result (one Wi-Fi network the light sees), which the app names only by its minified name m1.a_2.
package m1;

public class a_2 {
    private final String text;

    public a_2(String text) {
        this.text = text;
    }

    public String a() {
        return text;
    }

    @Override
    public String toString() {
        return text;
    }
}
