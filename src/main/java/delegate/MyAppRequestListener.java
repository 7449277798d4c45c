/*
 * Handles install and uninstall requests from VirtualCore; only uninstall requests give feedback,
 * a short toast naming the package, shown through the context supplied at construction.
 */
package delegate;

import android.content.Context;
import android.widget.Toast;

import com.elrozo.virtual.client.core.VirtualCore;

public class MyAppRequestListener implements VirtualCore.AppRequestListener {

    private final Context context;

    public MyAppRequestListener(Context context) {
        this.context = context;
    }

    @Override
    public void onRequestInstall(String path) {
    }

    @Override
    public void onRequestUninstall(String pkg) {
        Toast.makeText(context, "Uninstall: " + pkg, Toast.LENGTH_SHORT).show();
    }
}
