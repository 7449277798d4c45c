package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class InstallLauncher {
    /** Opens the store or web URL. */
    public static void launch(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
