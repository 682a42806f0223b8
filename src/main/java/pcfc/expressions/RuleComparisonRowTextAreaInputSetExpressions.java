/*
 * Supplies the values that a text-area input set reads for one rule comparison row with String
 * cell values. The outer expression class reads the required argument "row" at scope depth 0 and
 * returns its CSS class, label and list of value suppliers, each null when no row is set. The
 * nested entry class, created at depth 1, adds the element being iterated as a Supplier<String>
 * and returns the string it yields.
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

import java.util.List;
import java.util.function.Supplier;

import manifold.internal.runtime.Bootstrap;

public class RuleComparisonRowTextAreaInputSetExpressions implements IGosuClassObject {
  static {
    // Static initializer, run once at class load; nested classes load separately and repeat it.
    Bootstrap.init();
  }

  public    IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  public static class RuleComparisonRowTextAreaInputSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      Bootstrap.init();
    }

    /**
     * Depth 0 matches the depth used by getrow and setrow.
     */
    public    RuleComparisonRowTextAreaInputSetExpressionsImpl(Object widget) {
      super(widget, 0);
    }

    protected RuleComparisonRowTextAreaInputSetExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    public    RuleComparisonRow<String> getrow() {
      Object requireValue = this.getRequireValue("row", 0);
      // Values of another type are coerced to RuleComparisonRow<String>
      if (!(requireValue instanceof RuleComparisonRow) && requireValue != null) {
        // Parameterizes the raw row type with String to form the coercion target. Because
        // instanceof checks only the raw class, a row of another element type is returned by the
        // cast below without coercion.
        IType rowType = TypeSystem.getByFullName("gw.bizrules.pcf.RuleComparisonRow", "_default_");
        IType[] typeArgs = new IType[1];
        typeArgs[0] = TypeSystem.get(String.class);
        return (RuleComparisonRow<String>) TypeAsTransformer.coerceValue(requireValue,
            rowType.getParameterizedType(typeArgs), RuntimeCoercer.instance());
      }
      // Null is returned unchanged, which the getters below test for.
      return (RuleComparisonRow<String>) requireValue;
    }

    /**
     * Same name and depth as getrow.
     */
    public    void setrow( RuleComparisonRow<String> row ) {
      this.setRequireValue("row", 0, row);
    }

    public    void verifyValueType_9() {
      // The List<Object> declaration makes the call resolve to the List overload; a bare null
      // literal would not compile against three overloads.
      List<Object> valueTypeArg = null;
      verifyValueTypeIsAllowedType_8(valueTypeArg);
    }

    /**
     * Empty bodies, so calling these does nothing; the argument type only has to fit one overload
     * at compile time.
     */
    public    void verifyValueTypeIsAllowedType_8(IQueryBeanResult<Bean> valueTypeArg) {
    }

    public    void verifyValueTypeIsAllowedType_8(IteratorBackingData<Object, IFilter> valueTypeArg) {
    }

    public    void verifyValueTypeIsAllowedType_8(List<Object> valueTypeArg) {
    }

    public    String tdClass_0() {
      RuleComparisonRow<String> row = this.getrow();
      return row == null ? null : row.getCssClass();
    }

    /**
     * The bindings' root object is the row itself, possibly null.
     */
    public    Object valueRoot_2() {
      return this.getrow();
    }

    public    String value_1() {
      RuleComparisonRow<String> row = this.getrow();
      return row == null ? null : row.getLabel();
    }

    public    List<Supplier<String>> value_7() {
      RuleComparisonRow<String> row = this.getrow();
      // Null without a row.
      return row == null ? null : row.getValues();
    }

    public    IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }

  }
  /**
   * Reuses getrow from the outer expressions and adds the iterated element for each entry.
   */
  public static class IteratorEntryExpressionsImpl extends RuleComparisonRowTextAreaInputSetExpressionsImpl implements IGosuClassObject {
    static {
      Bootstrap.init();
    }

    public    IteratorEntryExpressionsImpl(Object widget) {
      // Depth 1 sits one level under the row's depth 0 and is the depth getvalue passes to
      // getIteratedValue.
      super(widget, 1);
    }

    protected IteratorEntryExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    public    Supplier<String> getvalue() {
      Object iteratedValue = this.getIteratedValue(1);
      // Values of another type are coerced to Supplier<String>
      if (!(iteratedValue instanceof Supplier) && iteratedValue != null) {
        // The same coercion as getrow, targeting Supplier<String>.
        IType supplierType = TypeSystem.getByFullName("java.util.function.Supplier", "_default_");
        IType[] typeArgs = new IType[1];
        typeArgs[0] = TypeSystem.get(String.class);
        return (Supplier<String>) TypeAsTransformer.coerceValue(iteratedValue,
            supplierType.getParameterizedType(typeArgs), RuntimeCoercer.instance());
      }
      return (Supplier<String>) iteratedValue;
    }

    public    String tdClass_4() {
      RuleComparisonRow<String> row = this.getrow();
      return row == null ? null : row.getCssClass();
    }

    public    String value_5() {
      // The supplier runs again on every evaluation.
      return this.getvalue().get();
    }

    @Override
    public    IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }

  }
}
