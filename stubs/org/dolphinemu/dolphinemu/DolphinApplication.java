/* Stand-in for the Dolphin emulator engine, which is not part of this build: it keeps the context. */
package org.dolphinemu.dolphinemu;

import android.content.Context;

public class DolphinApplication {

    public static Context context;

    public static void init(Context context) {
        DolphinApplication.context = context;
    }
}
