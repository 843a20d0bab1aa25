// Stand-in for the BluFi library's device status response, which the app names only by its minified name m1.b_2.
package m1;

public class b_2 {
    private final String text;

    public b_2(String text) {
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
