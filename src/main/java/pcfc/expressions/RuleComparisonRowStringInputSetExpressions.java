/*
 * Supplies the values that an input set reads to render one rule comparison row whose cells hold
 * single String values. The outer expression class reads the required argument "row" at scope
 * depth 0 and returns its CSS class, label and list of value suppliers. Each of those returns null
 * when no row is set. The nested entry class is built at depth 1, reads the element currently
 * being iterated as a Supplier<String>, and returns the string it produces.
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

public class RuleComparisonRowStringInputSetExpressions implements IGosuClassObject {
  static {
    // Runs once when this class loads; each nested class makes the same call in its own static
    // initializer.
    Bootstrap.init();
  }

  public    IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  public static class RuleComparisonRowStringInputSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      Bootstrap.init();
    }

    /**
     * Depth 0 is the level at which "row" is read and written.
     */
    public    RuleComparisonRowStringInputSetExpressionsImpl(Object widget) {
      super(widget, 0);
    }

    protected RuleComparisonRowStringInputSetExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    public    RuleComparisonRow<String> getrow() {
      Object requireValue = this.getRequireValue("row", 0);
      // Values of another type are coerced to RuleComparisonRow<String>
      if (!(requireValue instanceof RuleComparisonRow) && requireValue != null) {
        // The target type RuleComparisonRow<String> is assembled at runtime from the raw row type
        // and String. A value that is already any RuleComparisonRow skips coercion, because
        // instanceof cannot see the type argument.
        IType rowType = TypeSystem.getByFullName("gw.bizrules.pcf.RuleComparisonRow", "_default_");
        IType[] typeArgs = new IType[1];
        typeArgs[0] = TypeSystem.get(String.class);
        return (RuleComparisonRow<String>) TypeAsTransformer.coerceValue(requireValue,
            rowType.getParameterizedType(typeArgs), RuntimeCoercer.instance());
      }
      // Null falls through to here and is returned unchanged.
      return (RuleComparisonRow<String>) requireValue;
    }

    /**
     * Uses the same name and depth as getrow.
     */
    public    void setrow( RuleComparisonRow<String> row ) {
      this.setRequireValue("row", 0, row);
    }

    public    void verifyValueType_9() {
      // Declaring the null as List<Object> picks one overload; a bare null would be ambiguous
      // among the three.
      List<Object> valueTypeArg = null;
      verifyValueTypeIsAllowedType_8(valueTypeArg);
    }

    /**
     * These overloads have empty bodies and do nothing when called; only the compile-time match of
     * the argument type matters.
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
     * Hands the row, possibly null, to the bindings as their root object.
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
      return row == null ? null : row.getValues();
    }

    public    IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }

  }
  /**
   * Inherits getrow, so entry cells can still read the row's CSS class while reading the current
   * element.
   */
  public static class IteratorEntryExpressionsImpl extends RuleComparisonRowStringInputSetExpressionsImpl implements IGosuClassObject {
    static {
      Bootstrap.init();
    }

    public    IteratorEntryExpressionsImpl(Object widget) {
      // One level below the row's depth 0; getvalue reads the iterated element at this depth 1.
      super(widget, 1);
    }

    protected IteratorEntryExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    public    Supplier<String> getvalue() {
      Object iteratedValue = this.getIteratedValue(1);
      // Values of another type are coerced to Supplier<String>
      if (!(iteratedValue instanceof Supplier) && iteratedValue != null) {
        // Coerces in the same way as getrow, with Supplier<String> as the target.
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
      // Evaluates the supplier each time this is called.
      return this.getvalue().get();
    }

    @Override
    public    IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }

  }
}
