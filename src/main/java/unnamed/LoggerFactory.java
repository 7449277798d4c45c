package unnamed;

public class LoggerFactory {
    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }
}
