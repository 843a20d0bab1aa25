// Stand-in for the BluFi library's device scan result (one Wi-Fi network the light sees), which the app names
// only by its minified name m1.a_2. The app only prints it; the BluFi stand-in never reports a scan.
package m1;

public class a_2 {
}
