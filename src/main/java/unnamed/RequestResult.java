package unnamed;

public class RequestResult {
}
