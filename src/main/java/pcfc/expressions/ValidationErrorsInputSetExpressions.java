/*
 * Backs an errors input set that splits an errors array into a first message and the remaining
 * ones. initialValue_0 picks element 0 when the array has elements, and initialValue_1 copies
 * elements 1 onward. label_3 returns firstError and value_9 returns otherErrors. visible_4 hides
 * the set when firstError is null. The nested IteratorEntryExpressionsImpl extends the outer scope
 * with ordinal 1 and reads each row's message from the iterated value, turning non-strings into
 * text. labelAbove is passed through at both levels.
 */
package pcfc.expressions;

public class ValidationErrorsInputSetExpressions implements gw.lang.reflect.gs.IGosuClassObject {
  public gw.lang.reflect.IType getIntrinsicType() {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }
  
  public static class ValidationErrorsInputSetExpressionsImpl extends gw.api.web.ScopeBaseClass
      implements gw.lang.reflect.gs.IGosuClassObject {
    static {
      manifold.internal.runtime.Bootstrap.init();}
    
    /**
     * A fixed error color that does not depend on any scope state.
     */
    public gw.api.web.color.GWColor iconColor_2() { return gw.api.web.color.GWColor.THEME_ALERT_ERROR; }
    public java.lang.String initialValue_0() {
      java.lang.String[] errors = geterrors();
      // A null array gives a null hasElements and an empty one gives false; both fall through to
      // the final null. Example: {"A","B"} yields "A".
      java.lang.Boolean hasElements = errors == null ? (java.lang.Boolean)null : gw.lang.enhancements.CoreArrayEnhancement.isHasElements(errors);
      if (hasElements != null && hasElements.booleanValue()) {
        // The array is read from the scope again rather than reused, so the element comes from a
        // second read.
        java.lang.String[] current = geterrors();
        return current == null ? null : current[0];
      }
      return null;
    }
    public java.lang.String[] initialValue_1() {
      java.lang.String[] errors = geterrors();
      // Null, length 0 and length 1 all have no trailing errors, so an empty array is returned
      // rather than null; for example, {"A"} yields {}.
      if ((errors == null ? 0 : errors.length) < 2) {
        return new java.lang.String[]{};
      }
      // every error after the first one
      java.util.List list = gw.lang.enhancements.CoreArrayEnhancement.fastList(geterrors());
      java.lang.String[] current = geterrors();
      // subList(1, length) keeps indices 1 through length-1, so {"A","B","C"} gives ["B","C"].
      java.util.List rest = list.subList(1, current == null ? 0 : current.length);
      return (java.lang.String[])gw.lang.enhancements.CoreIterableEnhancement.toTypedArray(rest, gw.lang.reflect.ClassLazyTypeResolver.String);
    }
    public java.lang.Boolean labelAbove_5() { return islabelAbove(); }
    public java.lang.Object label_3() { return getfirstError(); }
    public java.lang.String[] value_9() { return getotherErrors(); }
    /**
     * Visibility depends only on firstError being non-null, so an empty string still shows the
     * set.
     */
    public java.lang.Boolean visible_4() { return ((getfirstError() != null)); }
    
    public java.lang.String[]geterrors() {
      // Coerces the required value to String[] without an instanceof check first.
      return (java.lang.String[])gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(this.getRequireValue("errors", 0),
          gw.lang.reflect.TypeSystem.get(java.lang.String[].class), gw.lang.parser.coercers.RuntimeCoercer.instance());
    }
    public void seterrors(java.lang.String[] value) {
       setRequireValue("errors", 0, value);
    }
    
    public java.lang.String getfirstError() {
      java.lang.Object value = this.getVariableValue("firstError", 0);
      // Non-string values become text through the coercion manager, and null stays null.
      return !(value instanceof java.lang.String) && value != null
          ? gw.config.CommonServices.getCoercionManager().makeStringFrom(value) : (java.lang.String)value;
    }
    public void setfirstError(java.lang.String value) {
       setVariableValue("firstError", 0, value);
    }
    
    public boolean islabelAbove() {
      java.lang.Object value = this.getRequireValue("labelAbove", 0);
      java.lang.Boolean result = !(value instanceof java.lang.Boolean) && value != null
          ? (java.lang.Boolean)gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(value,
              gw.lang.reflect.TypeSystem.get(java.lang.Boolean.class), gw.lang.parser.coercers.RuntimeCoercer.instance())
          : (java.lang.Boolean)value;
      // A missing or null value reads as false, so callers always get a primitive boolean.
      return result != null && result.booleanValue();
    }
    public void setlabelAbove(boolean value) {
       setRequireValue("labelAbove", 0, value);
    }
    
    public java.lang.String[]getotherErrors() {
      return (java.lang.String[])gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue(this.getVariableValue("otherErrors", 0),
          gw.lang.reflect.TypeSystem.get(java.lang.String[].class), gw.lang.parser.coercers.RuntimeCoercer.instance());
    }
    public void setotherErrors(java.lang.String[] value) {
       setVariableValue("otherErrors", 0, value);
    }
    
    public gw.lang.reflect.IType getIntrinsicType() {
      return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
    }
    
    public ValidationErrorsInputSetExpressionsImpl (Object scope) {super(scope, 0);}
    protected ValidationErrorsInputSetExpressionsImpl (Object scope, int ordinal) {super(scope, ordinal);}
  }
  
  /**
   * Row scope for the iterator: it inherits the outer getters, and its constructor passes ordinal
   * 1, the same index geterror hands to getIteratedValue.
   */
  public static class IteratorEntryExpressionsImpl extends pcfc.expressions.ValidationErrorsInputSetExpressions.ValidationErrorsInputSetExpressionsImpl
      implements gw.lang.reflect.gs.IGosuClassObject {
    static {
      manifold.internal.runtime.Bootstrap.init();}
    
    public java.lang.Boolean labelAbove_8() { return islabelAbove(); }
    public java.lang.String value_6() { return geterror(); }
    
    public java.lang.String geterror() {
      // Each row's value comes from the iteration at index 1 and is turned into a String the same
      // way firstError is.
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
