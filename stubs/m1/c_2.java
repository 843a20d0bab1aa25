// Stand-in for the BluFi library's device version response, which the app names only by its minified name m1.c_2.
package m1;

public class c_2 {
    private final String text;

    public c_2(String text) {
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
