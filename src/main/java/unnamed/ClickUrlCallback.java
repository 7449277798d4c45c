package unnamed;

public interface ClickUrlCallback {
}
