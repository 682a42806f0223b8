package entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The value that a lookup table gives for its input columns, each filled by a symbol; edited in its
 * own popup.
 */
public class LookupExpressionFragment extends ExpressionFragment {
  private String tableID;
  private List<RuleLookupParameterDef> parameters = new ArrayList<>();

  public String getTableID() {
    return tableID;
  }

  public void setTableID(String tableID) {
    this.tableID = tableID;
  }

  /** One parameter for each input column of the table. */
  public List<RuleLookupParameterDef> getParameters() {
    return parameters;
  }

  public void setParameters(List<RuleLookupParameterDef> parameters) {
    this.parameters = parameters;
  }

  @Override
  public ExpressionFragment copy() {
    LookupExpressionFragment copy = new LookupExpressionFragment();
    copy.tableID = tableID;
    parameters.forEach(parameter -> copy.parameters.add(parameter.copy()));
    return copy;
  }
}
