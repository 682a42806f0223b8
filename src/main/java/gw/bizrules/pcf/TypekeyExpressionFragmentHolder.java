/*
 * Holds a typekey value for its input and, on validation, rejects any value outside the offered
 * range, which its owner sets after construction.
 */
package gw.bizrules.pcf;

import entity.ExpressionFragment;
import entity.TypekeyExpressionFragment;

import gw.api.locale.DisplayKey;
import gw.entity.TypeKey;

import java.util.Collection;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Holds a typekey chosen from a range of its typelist; a typekey outside the range is an error.
 */
public class TypekeyExpressionFragmentHolder extends ValueExpressionFragmentHolder<TypekeyExpressionFragment, TypeKey> {
  /**
   * Empty until setTypeKeyRange is called, so until then every value fails validation.
   */
  private List<TypeKey> typeKeyRange = List.of();

  TypekeyExpressionFragmentHolder(ExpressionInputMode mode, TypekeyExpressionFragment fragment, Consumer<ExpressionFragment> owner,
      BooleanSupplier required, Collection<String> symbols) {
    super(mode, fragment, owner, required, symbols);
  }

  @Override
  TypekeyExpressionFragment newFragment(TypeKey value) {
    return new TypekeyExpressionFragment(value);
  }

  /** The typekeys offered. */
  public List<TypeKey> getTypeKeyRange() {
    return typeKeyRange;
  }

  /**
   * Keeps the caller's list itself rather than a copy, replacing any earlier range.
   */
  void setTypeKeyRange(List<TypeKey> typeKeyRange) {
    this.typeKeyRange = typeKeyRange;
  }

  @Override
  protected String[] validateFragment(TypekeyExpressionFragment fragment) {
    // Membership uses the list's equals check; the message names the rejected value.
    return typeKeyRange.contains(fragment.getValue()) ? new String[0]
        : new String[] {DisplayKey.get("BizRules.Expression.Validation.NotInRange", fragment.getValue())};
  }
}
