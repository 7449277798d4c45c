package unnamed;

import android.os.IInterface;

public interface SessionBinder extends IInterface {
}
