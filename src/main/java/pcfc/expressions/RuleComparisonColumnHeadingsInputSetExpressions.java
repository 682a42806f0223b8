/*
 * Supplies the values behind a column-headings input set in a rule version comparison: a style
 * class for table cells, taken from the controller, and the list of heading strings. The outer
 * scope reads "controller" and "headings" at depth 0 and coerces any value that is not already of
 * the expected type. The iterator-entry scope extends it at depth 1, so it inherits those getters
 * and also exposes the current heading. Null values pass through the getters, and the cell style
 * class is null when there is no controller.
 */
package pcfc.expressions;

import gw.api.database.IQueryBeanResult;
import gw.api.filters.IFilter;
import gw.api.iterator.IteratorBackingData;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.RuleVersionComparisonController;
import gw.config.CommonServices;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.persistence.core.Bean;

import java.util.List;

import manifold.internal.runtime.Bootstrap;

public class RuleComparisonColumnHeadingsInputSetExpressions implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public static class RuleComparisonColumnHeadingsInputSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      Bootstrap.init();
    }

    public RuleComparisonColumnHeadingsInputSetExpressionsImpl(Object widget) {
      // Scope depth 0 marks this as the outer scope; its required values, such as "controller" and
      // "headings", are stored and read at that depth.
      super(widget, 0);
    }

    protected RuleComparisonColumnHeadingsInputSetExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    public String tdClass_0() {
      RuleVersionComparisonController controller = getcontroller();
      return controller == null ? null : controller.getDefaultTDStyleClass();
    }

    public List<String> value_4() {
      return getheadings();
    }

    public void verifyValueTypeIsAllowedType_5(IQueryBeanResult<Bean> arg) {
    }

    public void verifyValueTypeIsAllowedType_5(IteratorBackingData<Object, IFilter> arg) {
    }

    public void verifyValueTypeIsAllowedType_5(List<Object> arg) {
    }

    /**
     * The local is a raw List, so overload resolution picks the List<Object> variant; all three
     * overloads have empty bodies, so the call does nothing at run time.
     */
    public void verifyValueType_6() {
      List valueTypeArg = null;
      verifyValueTypeIsAllowedType_5(valueTypeArg);
    }

    public RuleVersionComparisonController getcontroller() {
      Object requireValue = getRequireValue("controller", 0);
      // A value that is already a controller, or null, is cast and returned as is; any other
      // object is coerced at run time to the controller type, looked up by name in the default
      // module.
      return !(requireValue instanceof RuleVersionComparisonController) && requireValue != null
          ? (RuleVersionComparisonController) TypeAsTransformer.coerceValue(requireValue,
              TypeSystem.getByFullName("gw.bizrules.pcf.RuleVersionComparisonController", "_default_"),
              RuntimeCoercer.instance())
          : (RuleVersionComparisonController) requireValue;
    }

    public void setcontroller(RuleVersionComparisonController value) {
      setRequireValue("controller", 0, value);
    }

    public List<String> getheadings() {
      Object requireValue = getRequireValue("headings", 0);
      List list;
      // Same pattern as getcontroller, but the target is the parameterized type List<String>,
      // built from the raw List type with String as its one type argument.
      if (!(requireValue instanceof List) && requireValue != null) {
        // Coerce to List<String>
        IType listType = TypeSystem.getByFullName("java.util.List", "_default_");
        IType[] typeArgs = new IType[1];
        typeArgs[0] = TypeSystem.get(String.class);
        list = (List) TypeAsTransformer.coerceValue(requireValue, listType.getParameterizedType(typeArgs),
            RuntimeCoercer.instance());
      } else {
        list = (List) requireValue;
      }
      return list;
    }

    public void setheadings(List<String> value) {
      setRequireValue("headings", 0, value);
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }

  public static class IteratorEntryExpressionsImpl extends RuleComparisonColumnHeadingsInputSetExpressionsImpl implements IGosuClassObject {
    static {
      Bootstrap.init();
    }

    public IteratorEntryExpressionsImpl(Object widget) {
      // Depth 1 lets getIteratedValue(1) reach the current entry, while the inherited getters
      // still ask for their values at depth 0.
      super(widget, 1);
    }

    protected IteratorEntryExpressionsImpl(Object widget, int scopeDepth) {
      super(widget, scopeDepth);
    }

    public String tdClass_1() {
      RuleVersionComparisonController controller = getcontroller();
      return controller == null ? null : controller.getDefaultTDStyleClass();
    }

    public String value_2() {
      return getheading();
    }

    public String getheading() {
      // Strings and null are returned unchanged; any other entry is turned into a string by the
      // coercion manager.
      Object iteratedValue = getIteratedValue(1);
      return !(iteratedValue instanceof String) && iteratedValue != null
          ? CommonServices.getCoercionManager().makeStringFrom(iteratedValue)
          : (String) iteratedValue;
    }

    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }
}
