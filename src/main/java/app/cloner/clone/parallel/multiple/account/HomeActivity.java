package app.cloner.clone.parallel.multiple.account;

import com.telmeno.domultiple.components.ui.core.HomeCoreActivity;

public class HomeActivity extends HomeCoreActivity {
}
