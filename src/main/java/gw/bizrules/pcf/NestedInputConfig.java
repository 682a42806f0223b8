package gw.bizrules.pcf;

import entity.ExpressionFragment;

import java.util.Collection;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Holds an expression entered in a nested mode (e.g. contains), which its own popup edits.
 */
public class NestedInputConfig extends ExpressionFragmentHolder<ExpressionFragment, Object> {
  NestedInputConfig(ExpressionInputMode mode, ExpressionFragment fragment, Consumer<ExpressionFragment> owner,
      BooleanSupplier required, Collection<String> symbols) {
    super(mode, fragment, owner, required, symbols);
  }
}
