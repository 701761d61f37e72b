/*
 * Declares the activity that the menu test expects a lesson tap to start.
 */
package zenlazo.mohamed.arvegetables;

import android.app.Activity;

public class MainActivity extends Activity{
}
