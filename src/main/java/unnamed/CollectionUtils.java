package unnamed;

public class CollectionUtils extends EmptyChecker {
}
