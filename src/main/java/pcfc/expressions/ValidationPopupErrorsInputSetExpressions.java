/*
 * Backs a popup errors input set that lists an errors array in an iterator. initialValue_0 turns
 * the required argsErrors value into a non-null array, and value_7 feeds the errors variable to
 * the iterator. visible_2 decides whether the set shows. Each iterator row, in
 * IteratorEntryExpressionsImpl at ordinal 1, reads its message from the iterated value and turns
 * non-strings into text. labelAbove is shared with the outer scope.
 */
package pcfc.expressions;

public class ValidationPopupErrorsInputSetExpressions implements gw.lang.reflect.gs.IGosuClassObject {
  public gw.lang.reflect.IType getIntrinsicType() {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }
  
  public static class ValidationPopupErrorsInputSetExpressionsImpl extends gw.api.web.ScopeBaseClass
      implements gw.lang.reflect.gs.IGosuClassObject {
    static {
      manifold.internal.runtime.Bootstrap.init();}
    
    public gw.api.web.color.GWColor iconColor_1() { return gw.api.web.color.GWColor.THEME_ALERT_ERROR; }
    public java.lang.String[] initialValue_0() {
      // Null and zero-length argsErrors both become a new empty array, so the result is never
      // null; any other array is returned unchanged, so {"A"} yields {"A"}. getargsErrors may be
      // read up to three times, each read going through coercion.
      return (((getargsErrors() == null ? 0 : getargsErrors().length)) == 0) ? 
      new java.lang.String[]{} : 
      getargsErrors();
    }
    public java.lang.Boolean labelAbove_3() { return islabelAbove(); }
    public java.lang.String[] value_7() { return geterrors(); }
    public java.lang.Boolean visible_2() {
      // a null array counts as not empty
      java.lang.String[] errors = geterrors();
      // The set shows when errors is null or has at least one entry; only a non-null empty array
      // hides it.
      return errors == null || !gw.lang.enhancements.CoreArrayEnhancement.isIsEmpty(errors);
    }
    
    public java.lang.String[]getargsErrors() {
      // Read through getRequireValue, while errors below uses getVariableValue; both coerce to
      // String[] without a type check first.
      return (java.lang.String[])gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(this.getRequireValue("argsErrors", 0),
          gw.lang.reflect.TypeSystem.get(java.lang.String[].class), gw.lang.parser.coercers.RuntimeCoercer.instance());
    }
    public void setargsErrors(java.lang.String[] value) {
       setRequireValue("argsErrors", 0, value);
    }
    
    public java.lang.String[]geterrors() {
      return (java.lang.String[])gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(this.getVariableValue("errors", 0),
          gw.lang.reflect.TypeSystem.get(java.lang.String[].class), gw.lang.parser.coercers.RuntimeCoercer.instance());
    }
    public void seterrors(java.lang.String[] value) {
       setVariableValue("errors", 0, value);
    }
    
    public boolean islabelAbove() {
      java.lang.Object value = this.getRequireValue("labelAbove", 0);
      java.lang.Boolean result = !(value instanceof java.lang.Boolean) && value != null
          ? (java.lang.Boolean)gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(value,
              gw.lang.reflect.TypeSystem.get(java.lang.Boolean.class), gw.lang.parser.coercers.RuntimeCoercer.instance())
          : (java.lang.Boolean)value;
      // A missing or null value reads as false.
      return result != null && result.booleanValue();
    }
    public void setlabelAbove(boolean value) {
       setRequireValue("labelAbove", 0, value);
    }
    
    public gw.lang.reflect.IType getIntrinsicType() {
      return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
    }
    
    public ValidationPopupErrorsInputSetExpressionsImpl (Object scope) {super(scope, 0);}
    protected ValidationPopupErrorsInputSetExpressionsImpl (Object scope, int ordinal) {super(scope, ordinal);}
  }
  
  /**
   * Row scope; its ordinal 1 matches the index geterror passes to getIteratedValue.
   */
  public static class IteratorEntryExpressionsImpl extends pcfc.expressions.ValidationPopupErrorsInputSetExpressions.ValidationPopupErrorsInputSetExpressionsImpl
      implements gw.lang.reflect.gs.IGosuClassObject {
    static {
      manifold.internal.runtime.Bootstrap.init();}
    
    public java.lang.Boolean labelAbove_6() { return islabelAbove(); }
    public java.lang.String value_4() { return geterror(); }
    
    public java.lang.String geterror() {
      // Strings pass through, null stays null, and anything else is converted by the coercion
      // manager.
      java.lang.Object value = this.getIteratedValue(1);
      return !(value instanceof java.lang.String) && value != null
          ? gw.config.CommonServices.getCoercionManager().makeStringFrom(value) : (java.lang.String)value;
    }
    
    @java.lang.Override
    public gw.lang.reflect.IType getIntrinsicType() {
      return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
    }
    
    public IteratorEntryExpressionsImpl (Object scope) {super(scope, 1);}
    protected IteratorEntryExpressionsImpl (Object scope, int ordinal) {super(scope, ordinal);}
  }
  
  static {
    manifold.internal.runtime.Bootstrap.init();}
}
