package fr.zenberel.modules.common;

import android.app.Activity;

/**
 * Base of the library's activities.
 */
public abstract class AbstractActivity extends Activity {
}
