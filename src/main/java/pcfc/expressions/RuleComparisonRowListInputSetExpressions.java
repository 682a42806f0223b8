/*
 * Supplies the values that an input set reads to render one rule comparison row whose cells hold
 * String[] values. The outer expression class reads the required argument "row" at scope depth 0
 * and exposes its CSS class, label and list of value suppliers. Those row-based getters return
 * null when no row is set. The nested entry class is built at depth 1, reads the element currently
 * being iterated as a Supplier<String[]>, and returns what that supplier produces.
 */
package pcfc.expressions;

import gw.api.database.IQueryBeanResult;
import gw.api.filters.IFilter;
import gw.api.iterator.IteratorBackingData;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.RuleComparisonRow;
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

/**
 * Holds only the static initializer and the runtime type lookup; the expressions live in the
 * nested classes.
 */
public class RuleComparisonRowListInputSetExpressions implements IGosuClassObject {
  static {
    // A static initializer runs once when the class is loaded, and each nested class is loaded
    // separately, so each repeats this call.
    Bootstrap.init();
  }

  public    IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  public static class RuleComparisonRowListInputSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      Bootstrap.init();
    }

    /**
     * The public constructor fixes the scope depth at 0, the level at which getrow and setrow keep
     * "row".
     */
    public    RuleComparisonRowListInputSetExpressionsImpl(Object widget) {
      super(widget, 0);
    }

    /**
     * Lets a subclass choose its own depth; the entry class passes 1.
     */
    protected RuleComparisonRowListInputSetExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    public    RuleComparisonRow<String[]> getrow() {
      Object requireValue = this.getRequireValue("row", 0);
      // Values of another type are coerced to RuleComparisonRow<String[]>
      if (!(requireValue instanceof RuleComparisonRow) && requireValue != null) {
        // The target type is built at runtime: the raw RuleComparisonRow type is parameterized
        // with String[]. The instanceof test sees only the raw class, so a row with any element
        // type skips this branch and is cast unchecked.
        IType rowType = TypeSystem.getByFullName("gw.bizrules.pcf.RuleComparisonRow", "_default_");
        IType[] typeArgs = new IType[1];
        typeArgs[0] = TypeSystem.get(String[].class);
        return (RuleComparisonRow<String[]>) TypeAsTransformer.coerceValue(requireValue,
            rowType.getParameterizedType(typeArgs), RuntimeCoercer.instance());
      }
      // Reached for a row or for null, and null is returned as is; the getters below rely on this
      // in their null checks.
      return (RuleComparisonRow<String[]>) requireValue;
    }

    /**
     * Uses the same name and depth as getrow.
     */
    public    void setrow( RuleComparisonRow<String[]> row ) {
      this.setRequireValue("row", 0, row);
    }

    /**
     * The local is typed List<Object> so the call binds to that overload; a bare null would match
     * all three overloads and would not compile.
     */
    public    void verifyValueType_12() {
      List<Object> valueTypeArg = null;
      verifyValueTypeIsAllowedType_11(valueTypeArg);
    }

    /**
     * All three overloads have empty bodies, so a call has no effect at runtime; what they enforce
     * is that the argument's declared type matches one of them when compiling.
     */
    public    void verifyValueTypeIsAllowedType_11(IQueryBeanResult<Bean> valueTypeArg) {
    }

    public    void verifyValueTypeIsAllowedType_11(IteratorBackingData<Object, IFilter> valueTypeArg) {
    }

    public    void verifyValueTypeIsAllowedType_11(List<Object> valueTypeArg) {
    }

    public    String tdClass_0() {
      RuleComparisonRow<String[]> row = this.getrow();
      return row == null ? null : row.getCssClass();
    }

    /**
     * The row itself serves as the root for value bindings and may be null.
     */
    public    Object valueRoot_2() {
      return this.getrow();
    }

    public    String value_1() {
      RuleComparisonRow<String[]> row = this.getrow();
      return row == null ? null : row.getLabel();
    }

    public    List<Supplier<String[]>> value_10() {
      RuleComparisonRow<String[]> row = this.getrow();
      // Null when there is no row.
      return row == null ? null : row.getValues();
    }

    public    IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }

  }
  /**
   * Extends the row expressions so entry expressions can still reach getrow, and adds access to
   * the element being iterated.
   */
  public static class IteratorEntryExpressionsImpl extends RuleComparisonRowListInputSetExpressionsImpl implements IGosuClassObject {
    static {
      Bootstrap.init();
    }

    public    IteratorEntryExpressionsImpl(Object widget) {
      // Depth 1 places the entry one level below the row scope at 0, and getvalue reads the
      // iterated value at that depth.
      super(widget, 1);
    }

    protected IteratorEntryExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    public    Supplier<String[]> getvalue() {
      Object iteratedValue = this.getIteratedValue(1);
      // Values of another type are coerced to Supplier<String[]>
      if (!(iteratedValue instanceof Supplier) && iteratedValue != null) {
        // Uses the same coercion as getrow, with Supplier parameterized by String[] as the target.
        IType supplierType = TypeSystem.getByFullName("java.util.function.Supplier", "_default_");
        IType[] typeArgs = new IType[1];
        typeArgs[0] = TypeSystem.get(String[].class);
        return (Supplier<String[]>) TypeAsTransformer.coerceValue(iteratedValue,
            supplierType.getParameterizedType(typeArgs), RuntimeCoercer.instance());
      }
      return (Supplier<String[]>) iteratedValue;
    }

    public    void verifyValueRange_8() {
      // Passing an ArrayList typed as List<Object> binds the call to the List overload rather than
      // the String[] one.
      List<Object> valueRangeArg = new ArrayList<>();
      verifyValueRangeIsAllowedType_7(valueRangeArg);
    }

    public    void verifyValueRangeIsAllowedType_7(String[] valueRangeArg) {
    }

    public    void verifyValueRangeIsAllowedType_7(List<Object> valueRangeArg) {
    }

    public    String tdClass_4() {
      RuleComparisonRow<String[]> row = this.getrow();
      return row == null ? null : row.getCssClass();
    }

    /**
     * Returns a new, empty list on every call.
     */
    public    Object valueRange_6() {
      return new ArrayList<>();
    }

    /**
     * Calls the supplier again on each evaluation, so the array returned is whatever the supplier
     * yields at that moment.
     */
    public    String[] value_5() {
      return this.getvalue().get();
    }

    @Override
    public    IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }

  }
}
