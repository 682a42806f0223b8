/*
 * Supplies the values that an input set reads for one rule comparison row whose cells hold TypeKey
 * values. The outer expression class reads the required argument "row" at scope depth 0 and
 * exposes its CSS class, label and list of value suppliers, each null when no row is set. The
 * nested entry class, built at depth 1, reads the element being iterated as a Supplier<TypeKey>
 * and returns the key it yields. It also gives a value range that is always an empty list.
 */
package pcfc.expressions;

import gw.api.database.IQueryBeanResult;
import gw.api.filters.IFilter;
import gw.api.iterator.IteratorBackingData;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.RuleComparisonRow;
import gw.entity.TypeKey;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.persistence.core.Bean;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import manifold.internal.runtime.Bootstrap;

public class RuleComparisonRowTypeKeyInputSetExpressions implements IGosuClassObject {
  static {
    // Runs once at class load; each nested class repeats the call in its own initializer.
    Bootstrap.init();
  }

  public    IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  public static class RuleComparisonRowTypeKeyInputSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      Bootstrap.init();
    }

    /**
     * Depth 0 is where "row" is stored and read.
     */
    public    RuleComparisonRowTypeKeyInputSetExpressionsImpl(Object widget) {
      super(widget, 0);
    }

    protected RuleComparisonRowTypeKeyInputSetExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    public    RuleComparisonRow<TypeKey> getrow() {
      Object requireValue = this.getRequireValue("row", 0);
      // Values of another type are coerced to RuleComparisonRow<TypeKey>
      if (!(requireValue instanceof RuleComparisonRow) && requireValue != null) {
        // The row type and its TypeKey argument are both resolved by full name in the type system
        // and combined into RuleComparisonRow<TypeKey>. A value that is any RuleComparisonRow
        // skips this branch, because instanceof cannot check the type argument.
        IType rowType = TypeSystem.getByFullName("gw.bizrules.pcf.RuleComparisonRow", "_default_");
        IType[] typeArgs = new IType[1];
        typeArgs[0] = TypeSystem.getByFullName("gw.entity.TypeKey", "_default_");
        return (RuleComparisonRow<TypeKey>) TypeAsTransformer.coerceValue(requireValue,
            rowType.getParameterizedType(typeArgs), RuntimeCoercer.instance());
      }
      // Null reaches this point and is returned as null; the getters below check for it.
      return (RuleComparisonRow<TypeKey>) requireValue;
    }

    /**
     * Uses the same name and depth that getrow reads.
     */
    public    void setrow( RuleComparisonRow<TypeKey> row ) {
      this.setRequireValue("row", 0, row);
    }

    public    void verifyValueType_12() {
      // Typing the null as List<Object> chooses the List overload; a bare null would be ambiguous
      // among the three overloads below.
      List<Object> valueTypeArg = null;
      verifyValueTypeIsAllowedType_11(valueTypeArg);
    }

    /**
     * These have empty bodies and no runtime effect; the call only has to match one overload's
     * parameter type at compile time.
     */
    public    void verifyValueTypeIsAllowedType_11(IQueryBeanResult<Bean> valueTypeArg) {
    }

    public    void verifyValueTypeIsAllowedType_11(IteratorBackingData<Object, IFilter> valueTypeArg) {
    }

    public    void verifyValueTypeIsAllowedType_11(List<Object> valueTypeArg) {
    }

    public    String tdClass_0() {
      RuleComparisonRow<TypeKey> row = this.getrow();
      return row == null ? null : row.getCssClass();
    }

    /**
     * The row serves as the root object for bindings and may be null.
     */
    public    Object valueRoot_2() {
      return this.getrow();
    }

    public    String value_1() {
      RuleComparisonRow<TypeKey> row = this.getrow();
      return row == null ? null : row.getLabel();
    }

    public    List<Supplier<TypeKey>> value_10() {
      RuleComparisonRow<TypeKey> row = this.getrow();
      // Null when there is no row.
      return row == null ? null : row.getValues();
    }

    public    IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }

  }
  /**
   * Extends the row expressions so each entry can reach getrow as well as its own iterated
   * element.
   */
  public static class IteratorEntryExpressionsImpl extends RuleComparisonRowTypeKeyInputSetExpressionsImpl implements IGosuClassObject {
    static {
      Bootstrap.init();
    }

    public    IteratorEntryExpressionsImpl(Object widget) {
      // Depth 1 is one level below the row scope, and getvalue reads the iterated element at that
      // depth.
      super(widget, 1);
    }

    protected IteratorEntryExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    public    Supplier<TypeKey> getvalue() {
      Object iteratedValue = this.getIteratedValue(1);
      // Values of another type are coerced to Supplier<TypeKey>
      if (!(iteratedValue instanceof Supplier) && iteratedValue != null) {
        // The same by-name resolution as in getrow, producing Supplier<TypeKey> as the coercion
        // target.
        IType supplierType = TypeSystem.getByFullName("java.util.function.Supplier", "_default_");
        IType[] typeArgs = new IType[1];
        typeArgs[0] = TypeSystem.getByFullName("gw.entity.TypeKey", "_default_");
        return (Supplier<TypeKey>) TypeAsTransformer.coerceValue(iteratedValue,
            supplierType.getParameterizedType(typeArgs), RuntimeCoercer.instance());
      }
      return (Supplier<TypeKey>) iteratedValue;
    }

    public    void verifyValueRange_8() {
      // An ArrayList declared as List<Object> binds to the List overload, not the TypeKey[] one.
      List<Object> valueRangeArg = new ArrayList<>();
      verifyValueRangeIsAllowedType_7(valueRangeArg);
    }

    public    void verifyValueRangeIsAllowedType_7(TypeKey[] valueRangeArg) {
    }

    public    void verifyValueRangeIsAllowedType_7(List<Object> valueRangeArg) {
    }

    public    String tdClass_4() {
      RuleComparisonRow<TypeKey> row = this.getrow();
      return row == null ? null : row.getCssClass();
    }

    public    Object valueRange_6() {
      // Each call returns a new empty list, so the range has no entries.
      return new ArrayList<>();
    }

    public    TypeKey value_5() {
      // Asks the supplier for its key each time this is evaluated.
      return this.getvalue().get();
    }

    @Override
    public    IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }

  }
}
