package unnamed;

/** The charger SDK's own values, such as "user_first_install_time": the app's preferences. */
public class SharedPrefs extends AppPrefs {
}
