package entity;

import gw.entity.TypeKey;

/**
 * A typekey chosen from a typelist.
 */
public class TypekeyExpressionFragment extends ValueExpressionFragment<TypeKey> {
  public TypekeyExpressionFragment(TypeKey value) {
    super(value);
  }
}
