package entity;

import java.util.Date;

/**
 * A date entered as it is.
 */
public class DateExpressionFragment extends ValueExpressionFragment<Date> {
  public DateExpressionFragment(Date value) {
    super(value);
  }
}
