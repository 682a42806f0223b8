package typekey;

/**
 * How many parentheses a condition line opens before it or closes after it.
 */
public class Parentheses extends TypeKeyBase {
  public static final Parentheses TC_ONE = new Parentheses("one", "1", "One parenthesis", 1);
  public static final Parentheses TC_TWO = new Parentheses("two", "2", "Two parentheses", 2);
  public static final Parentheses TC_THREE = new Parentheses("three", "3", "Three parentheses", 3);

  private final int count;

  private Parentheses(String code, String name, String description, int count) {
    super(code, name, description);
    this.count = count;
  }

  public int getCount() {
    return count;
  }
}
