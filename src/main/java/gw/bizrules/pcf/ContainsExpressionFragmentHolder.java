package gw.bizrules.pcf;

import entity.ContainsExpressionFragment;
import entity.ExpressionFragment;
import entity.Rule;

import java.util.Collection;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import pcf.ContainsExpressionPopup;
import pcf.api.Location;

/**
 * Holds a contains expression for its popup, which edits copies of the nested condition's lines in
 * an embedded condition builder: a commit writes them into the fragment, a cancel drops them.
 */
public class ContainsExpressionFragmentHolder extends NestedInputConfig {
  private Location nestedLocation;
  private ConditionBuilderController nestedController;

  ContainsExpressionFragmentHolder(ExpressionInputMode mode, ExpressionFragment fragment, Consumer<ExpressionFragment> owner,
      BooleanSupplier required, Collection<String> symbols) {
    super(mode, fragment, owner, required, symbols);
  }

  @Override
  protected void pushPopup(Rule rule) {
    ContainsExpressionPopup.push(this);
  }

  /** The controller of the nested condition in the popup at the location; a popup opened anew starts from the fragment. */
  public ConditionBuilderController getInitializedNestedController(Location location) {
    if (location != nestedLocation) {
      nestedLocation = location;
      ContainsExpressionFragment contains = (ContainsExpressionFragment) getFragment();
      nestedController = ConditionBuilderController.forCopies(contains.getConditionType(), contains.getLines(), getElementSymbols());
    }
    return nestedController;
  }

  public void onCommit() {
    ContainsExpressionFragment contains = (ContainsExpressionFragment) getFragment();
    contains.setConditionType(nestedController.getRuleConditionType());
    nestedController.commitTo(contains.getLines());
  }

  public void onCancel() {
    nestedController.discard();
  }

  @Override
  public boolean getHasErrorsInScope() {
    return nestedController.validate().length > 0;
  }

  @Override
  protected String[] validateFragment(ExpressionFragment fragment) {
    ContainsExpressionFragment contains = (ContainsExpressionFragment) fragment;
    return validateCondition(contains.getConditionType(), contains.getLines());
  }
}
