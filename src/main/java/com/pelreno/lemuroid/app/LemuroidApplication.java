/*
 * An empty Application subclass that adds nothing to the platform class.
 */
package com.pelreno.lemuroid.app;

import android.app.Application;

public class LemuroidApplication extends Application {
}
