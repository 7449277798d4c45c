// Stand-in for the app-virtualization engine's settings (com.elrozo.virtual, not available here):
// the two switches that the app sets before the engine starts.
package com.elrozo.virtual.client.stub;

public class VASettings {
    public static boolean ENABLE_IO_REDIRECT;
    public static boolean ENABLE_INNER_SHORTCUT;
}
