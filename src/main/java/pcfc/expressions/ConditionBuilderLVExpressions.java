/*
 * Backs a list view of rule condition lines. The outer scope reads the required controller and
 * advanced values, lists the controller's line holders in order-number order, and passes check and
 * remove actions back to the controller. The depth-1 row scope works on one
 * RuleConditionLineHolder per row: it reads and writes the boolean operator, the parentheses and
 * the operator, hands the left or right operand holder to the three expression cell kinds, and
 * reports validation errors. Three depth-2 scopes extend it, each reading one error string from an
 * inner iteration while still reaching the row holder at depth 1.
 */
package pcfc.expressions;

import entity.RuleConditionLine;

import gw.api.web.ScopeBaseClass;
import gw.api.web.color.GWColor;
import gw.bizrules.pcf.ConditionBuilderController;
import gw.bizrules.pcf.ExpressionFragmentHolder;
import gw.bizrules.pcf.RuleConditionLineHolder;
import gw.config.CommonServices;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.List;

import manifold.internal.runtime.Bootstrap;

import pcf.ExpressionFragCell_empty;
import pcf.ExpressionFragCell_formula;
import pcf.ExpressionFragCell_nested;

import typekey.Parentheses;
import typekey.RuleBooleanOperator;
import typekey.RuleOperator;

public class ConditionBuilderLVExpressions implements IGosuClassObject {
  static {
    Bootstrap.init();
  }

  public IType getIntrinsicType() {
    return GosuRuntimeMethods.getType(this);
  }

  /**
   * Row scope: every method here starts from getconditionLineHolder, which is the row currently
   * being iterated at depth 1.
   */
  public static class IteratorEntryExpressionsImpl extends ConditionBuilderLVExpressionsImpl implements IGosuClassObject {
    static {
      Bootstrap.init();
    }

    public IteratorEntryExpressionsImpl (Object dummyRoot) {
      super(dummyRoot, 1);
    }
    
    protected IteratorEntryExpressionsImpl (Object dummyRoot, int depth) {
      super(dummyRoot, depth);
    }
    
    /**
     * Whether a row may move is decided by the controller, which is given the row holder. The row
     * holds no ordering of its own.
     */
    public Boolean condition_4 () {
      return getcontroller().canMoveUp(getconditionLineHolder());
    }
    
    public Boolean condition_5 () {
      return getcontroller().canMoveDown(getconditionLineHolder());
    }
    
    /**
     * The handlers for the empty, formula and nested cell kinds are the same except for the cell
     * type. The numbers 17, 19 and 21 pass the left operand holder, and 29, 31 and 33 pass the
     * right one. When the holder is null, the operand argument is null, and the null holder is
     * still passed as the second argument.
     */
    public void def_onEnter_17 (ExpressionFragCell_empty def) {
      RuleConditionLineHolder holder = getconditionLineHolder();
      def.onEnter(holder == null ? null : holder.getLeftOperandHolder(), getconditionLineHolder());
    }
    
    public void def_onEnter_19 (ExpressionFragCell_formula def) {
      RuleConditionLineHolder holder = getconditionLineHolder();
      def.onEnter(holder == null ? null : holder.getLeftOperandHolder(), getconditionLineHolder());
    }
    
    public void def_onEnter_21 (ExpressionFragCell_nested def) {
      RuleConditionLineHolder holder = getconditionLineHolder();
      def.onEnter(holder == null ? null : holder.getLeftOperandHolder(), getconditionLineHolder());
    }
    
    public void def_onEnter_29 (ExpressionFragCell_empty def) {
      RuleConditionLineHolder holder = getconditionLineHolder();
      def.onEnter(holder == null ? null : holder.getRightOperandHolder(), getconditionLineHolder());
    }
    
    public void def_onEnter_31 (ExpressionFragCell_formula def) {
      RuleConditionLineHolder holder = getconditionLineHolder();
      def.onEnter(holder == null ? null : holder.getRightOperandHolder(), getconditionLineHolder());
    }
    
    public void def_onEnter_33 (ExpressionFragCell_nested def) {
      RuleConditionLineHolder holder = getconditionLineHolder();
      def.onEnter(holder == null ? null : holder.getRightOperandHolder(), getconditionLineHolder());
    }
    
    /**
     * These follow the same left/right split as the onEnter handlers: 18, 20 and 22 refresh
     * against the left operand, and 30, 32 and 34 against the right.
     */
    public void def_refreshVariables_18 (ExpressionFragCell_empty def) {
      RuleConditionLineHolder holder = getconditionLineHolder();
      def.refreshVariables(holder == null ? null : holder.getLeftOperandHolder(), getconditionLineHolder());
    }
    
    public void def_refreshVariables_20 (ExpressionFragCell_formula def) {
      RuleConditionLineHolder holder = getconditionLineHolder();
      def.refreshVariables(holder == null ? null : holder.getLeftOperandHolder(), getconditionLineHolder());
    }
    
    public void def_refreshVariables_22 (ExpressionFragCell_nested def) {
      RuleConditionLineHolder holder = getconditionLineHolder();
      def.refreshVariables(holder == null ? null : holder.getLeftOperandHolder(), getconditionLineHolder());
    }
    
    public void def_refreshVariables_30 (ExpressionFragCell_empty def) {
      RuleConditionLineHolder holder = getconditionLineHolder();
      def.refreshVariables(holder == null ? null : holder.getRightOperandHolder(), getconditionLineHolder());
    }
    
    public void def_refreshVariables_32 (ExpressionFragCell_formula def) {
      RuleConditionLineHolder holder = getconditionLineHolder();
      def.refreshVariables(holder == null ? null : holder.getRightOperandHolder(), getconditionLineHolder());
    }
    
    public void def_refreshVariables_34 (ExpressionFragCell_nested def) {
      RuleConditionLineHolder holder = getconditionLineHolder();
      def.refreshVariables(holder == null ? null : holder.getRightOperandHolder(), getconditionLineHolder());
    }
    
    /**
     * A Parentheses value is stored as it is. Any other non-null value is converted to Parentheses
     * first. A null value is passed to setLeftParens unchanged.
     */
    public void defaultSetter_13 (Object newValue) {
      RuleConditionLineHolder holder = getconditionLineHolder();
      RuleConditionLine line = holder == null ? null : holder.getLine();
      line.setLeftParens(!(newValue instanceof Parentheses) && newValue != null
          ? (Parentheses) TypeAsTransformer.coerceValue(newValue,
              TypeSystem.getByFullName("typekey.Parentheses", "_default_"), RuntimeCoercer.instance())
          : (Parentheses) newValue);
    }
    
    /**
     * The operator goes through the holder's setLineOperator, while the parenthesis and boolean
     * operator setters write straight to the holder's line.
     */
    public void defaultSetter_25 (Object newValue) {
      RuleConditionLineHolder holder = getconditionLineHolder();
      holder.setLineOperator(!(newValue instanceof RuleOperator) && newValue != null
          ? (RuleOperator) TypeAsTransformer.coerceValue(newValue,
              TypeSystem.getByFullName("typekey.RuleOperator", "_default_"), RuntimeCoercer.instance())
          : (RuleOperator) newValue);
    }
    
    public void defaultSetter_39 (Object newValue) {
      RuleConditionLineHolder holder = getconditionLineHolder();
      RuleConditionLine line = holder == null ? null : holder.getLine();
      line.setRightParens(!(newValue instanceof Parentheses) && newValue != null
          ? (Parentheses) TypeAsTransformer.coerceValue(newValue,
              TypeSystem.getByFullName("typekey.Parentheses", "_default_"), RuntimeCoercer.instance())
          : (Parentheses) newValue);
    }
    
    /**
     * The converted value becomes the line's boolean operator. value_7 reads the same field back.
     */
    public void defaultSetter_8 (Object newValue) {
      RuleConditionLineHolder holder = getconditionLineHolder();
      RuleConditionLine line = holder == null ? null : holder.getLine();
      line.setBooleanOperator(!(newValue instanceof RuleBooleanOperator) && newValue != null
          ? (RuleBooleanOperator) TypeAsTransformer.coerceValue(newValue,
              TypeSystem.getByFullName("typekey.RuleBooleanOperator", "_default_"), RuntimeCoercer.instance())
          : (RuleBooleanOperator) newValue);
    }
    
    /**
     * The right operand is editable unless the holder reports an operator that needs no right-hand
     * side. A null holder leaves it editable.
     */
    public Boolean editable_28 () {
      RuleConditionLineHolder holder = getconditionLineHolder();
      return !(holder == null ? false : holder.isNoRHSRequiredOperator());
    }
    
    public GWColor iconColor_45 () {
      return GWColor.THEME_ALERT_ERROR;
    }
    
    /**
     * The left operand's mode takes no argument. The right operand's mode in mode_35 is given the
     * no-right-hand-side flag, which is false when the holder is null.
     */
    public Object mode_23 () {
      RuleConditionLineHolder holder = getconditionLineHolder();
      ExpressionFragmentHolder leftHolder = holder == null ? null : holder.getLeftOperandHolder();
      return leftHolder == null ? null : leftHolder.getPCFMode();
    }
    
    public Object mode_35 () {
      RuleConditionLineHolder holder = getconditionLineHolder();
      ExpressionFragmentHolder rightHolder = holder == null ? null : holder.getRightOperandHolder();
      RuleConditionLineHolder currentHolder = getconditionLineHolder();
      return rightHolder.getPCFMode(currentHolder == null ? false : currentHolder.isNoRHSRequiredOperator());
    }
    
    /**
     * Returns the row holder itself, whereas valueRoot_9 returns the holder's line, or null when
     * there is no holder.
     */
    public Object valueRoot_26 () {
      return getconditionLineHolder();
    }
    
    public Object valueRoot_9 () {
      RuleConditionLineHolder holder = getconditionLineHolder();
      return holder == null ? null : holder.getLine();
    }
    
    /**
     * Reads the left parentheses from the row's line. If either the holder or the line is null,
     * the result is null.
     */
    public Parentheses value_12 () {
      RuleConditionLineHolder holder = getconditionLineHolder();
      RuleConditionLine line = holder == null ? null : holder.getLine();
      return line == null ? null : line.getLeftParens();
    }
    
    public RuleOperator value_24 () {
      RuleConditionLineHolder holder = getconditionLineHolder();
      return holder == null ? null : holder.getLineOperator();
    }
    
    public Parentheses value_38 () {
      RuleConditionLineHolder holder = getconditionLineHolder();
      RuleConditionLine line = holder == null ? null : holder.getLine();
      return line == null ? null : line.getRightParens();
    }
    
    /**
     * Each of these returns the validation messages as an array: value_49 for the left operand,
     * value_54 for the right operand and value_63 for the whole line.
     */
    public String[] value_49 () {
      RuleConditionLineHolder holder = getconditionLineHolder();
      return (holder == null ? null : holder.getLeftOperandHolder()).validate();
    }
    
    public String[] value_54 () {
      RuleConditionLineHolder holder = getconditionLineHolder();
      return (holder == null ? null : holder.getRightOperandHolder()).validate();
    }
    
    public String[] value_63 () {
      return getconditionLineHolder().validate();
    }
    
    public RuleBooleanOperator value_7 () {
      RuleConditionLineHolder holder = getconditionLineHolder();
      RuleConditionLine line = holder == null ? null : holder.getLine();
      return line == null ? null : line.getBooleanOperator();
    }
    
    /**
     * Uses the same advanced flag as the outer visible_0, so the row element and the outer element
     * appear or hide together.
     */
    public Boolean visible_10 () {
      return isadvanced();
    }
    
    /**
     * visible_46 and visible_51 each report errors for only one operand, left or right, and give
     * false when the holder or that operand holder is null.
     */
    public Boolean visible_46 () {
      RuleConditionLineHolder holder = getconditionLineHolder();
      ExpressionFragmentHolder leftHolder = holder == null ? null : holder.getLeftOperandHolder();
      return leftHolder == null ? false : leftHolder.getHasErrors();
    }
    
    public Boolean visible_51 () {
      RuleConditionLineHolder holder = getconditionLineHolder();
      ExpressionFragmentHolder rightHolder = holder == null ? null : holder.getRightOperandHolder();
      return rightHolder == null ? false : rightHolder.getHasErrors();
    }
    
    /**
     * The left operand is checked first, and the right one is read only if the left has no errors.
     * For example, a clean left operand with an erroneous right one gives true, and two clean
     * operands give false.
     */
    public Boolean visible_56 () {
      RuleConditionLineHolder holder = getconditionLineHolder();
      ExpressionFragmentHolder leftHolder = holder == null ? null : holder.getLeftOperandHolder();
      if (leftHolder == null ? false : leftHolder.getHasErrors()) {
        return true;
      }
      RuleConditionLineHolder currentHolder = getconditionLineHolder();
      ExpressionFragmentHolder rightHolder = currentHolder == null ? null : currentHolder.getRightOperandHolder();
      return rightHolder == null ? false : rightHolder.getHasErrors();
    }
    
    /**
     * The element is hidden only on the first line. If the holder or line is null, isFirstLine is
     * treated as false, so the element stays visible.
     */
    public Boolean visible_6 () {
      RuleConditionLineHolder holder = getconditionLineHolder();
      RuleConditionLine line = holder == null ? null : holder.getLine();
      return !(line == null ? false : line.isFirstLine());
    }
    
    /**
     * Reports errors on the whole line rather than on one operand, and gives false when there is
     * no holder.
     */
    public Boolean visible_60 () {
      RuleConditionLineHolder holder = getconditionLineHolder();
      return holder == null ? false : holder.getHasErrors();
    }
    
    /**
     * Always reads depth 1, even in the depth-2 subclasses, so an error row still reaches the
     * condition line it sits under.
     */
    public RuleConditionLineHolder getconditionLineHolder() {
      Object iteratedValue = getIteratedValue(1);
      return !(iteratedValue instanceof RuleConditionLineHolder) && iteratedValue != null
          ? (RuleConditionLineHolder) TypeAsTransformer.coerceValue(iteratedValue,
              TypeSystem.getByFullName("gw.bizrules.pcf.RuleConditionLineHolder", "_default_"), RuntimeCoercer.instance())
          : (RuleConditionLineHolder) iteratedValue;
    }
    
    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
    
  }
  /**
   * The inner iteration is at depth 2. It inherits every row method and adds an error string from
   * that inner level.
   */
  public static class IteratorEntry2ExpressionsImpl extends IteratorEntryExpressionsImpl implements IGosuClassObject {
    static {
      Bootstrap.init();
    }

    public IteratorEntry2ExpressionsImpl (Object dummyRoot) {
      super(dummyRoot, 2);
    }
    
    protected IteratorEntry2ExpressionsImpl (Object dummyRoot, int depth) {
      super(dummyRoot, depth);
    }
    
    /**
     * Shows the current depth-2 error string directly.
     */
    public String value_47 () {
      return geterror();
    }
    
    /**
     * A String comes back as it is and null stays null. Any other object is turned into text by
     * the coercion manager.
     */
    public String geterror() {
      Object iteratedValue = getIteratedValue(2);
      return !(iteratedValue instanceof String) && iteratedValue != null
          ? CommonServices.getCoercionManager().makeStringFrom(iteratedValue) : (String) iteratedValue;
    }
    
    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
    
  }
  /**
   * Identical in structure to IteratorEntry2ExpressionsImpl, with value_52 showing the depth-2
   * error.
   */
  public static class IteratorEntry3ExpressionsImpl extends IteratorEntryExpressionsImpl implements IGosuClassObject {
    static {
      Bootstrap.init();
    }

    public IteratorEntry3ExpressionsImpl (Object dummyRoot) {
      super(dummyRoot, 2);
    }
    
    protected IteratorEntry3ExpressionsImpl (Object dummyRoot, int depth) {
      super(dummyRoot, depth);
    }
    
    public String value_52 () {
      return geterror();
    }
    
    public String geterror() {
      Object iteratedValue = getIteratedValue(2);
      return !(iteratedValue instanceof String) && iteratedValue != null
          ? CommonServices.getCoercionManager().makeStringFrom(iteratedValue) : (String) iteratedValue;
    }
    
    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
    
  }
  /**
   * Identical in structure to IteratorEntry2ExpressionsImpl, with value_61 showing the depth-2
   * error.
   */
  public static class IteratorEntry4ExpressionsImpl extends IteratorEntryExpressionsImpl implements IGosuClassObject {
    static {
      Bootstrap.init();
    }

    public IteratorEntry4ExpressionsImpl (Object dummyRoot) {
      super(dummyRoot, 2);
    }
    
    protected IteratorEntry4ExpressionsImpl (Object dummyRoot, int depth) {
      super(dummyRoot, depth);
    }
    
    public String value_61 () {
      return geterror();
    }
    
    public String geterror() {
      Object iteratedValue = getIteratedValue(2);
      return !(iteratedValue instanceof String) && iteratedValue != null
          ? CommonServices.getCoercionManager().makeStringFrom(iteratedValue) : (String) iteratedValue;
    }
    
    @Override
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
    
  }
  
  
  /**
   * Outer list scope at depth 0. It owns the required advanced and controller values that every
   * deeper scope reads through these getters.
   */
  public static class ConditionBuilderLVExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {
    static {
      Bootstrap.init();
    }

    public ConditionBuilderLVExpressionsImpl (Object dummyRoot) {
      super(dummyRoot, 0);
    }
    
    protected ConditionBuilderLVExpressionsImpl (Object dummyRoot, int depth) {
      super(dummyRoot, depth);
    }
    
    /**
     * Rows are sorted by the line's order number. If the holder or its line is null, the sort key
     * is null.
     */
    public Object sortBy_3 (RuleConditionLineHolder conditionLineHolder) {
      RuleConditionLine line = conditionLineHolder == null ? null : conditionLineHolder.getLine();
      return line == null ? null : line.getOrderNumber();
    }
    
    /**
     * A row's starting checked state comes from the controller, which keeps the selection.
     */
    public Boolean startChecked_68 (RuleConditionLineHolder conditionLineHolder) {
      return getcontroller().isLineChecked(conditionLineHolder);
    }
    
    /**
     * Removing a row is left to the controller. Nothing in this scope is changed.
     */
    public void toRemove_66 (RuleConditionLineHolder conditionLineHolder) {
      getcontroller().removeLine(conditionLineHolder);
    }
    
    /**
     * The rows come from the controller's list of condition line holders. A null controller yields
     * null rather than an empty list.
     */
    public List<RuleConditionLineHolder> value_67 () {
      ConditionBuilderController controller = getcontroller();
      return controller == null ? null : controller.getConditionLineHolders();
    }
    
    public Boolean visible_0 () {
      return isadvanced();
    }
    
    
    /**
     * A null or missing value counts as false. A Boolean is unboxed, and any other value is
     * converted to Boolean first, so callers always get a primitive.
     */
    public boolean isadvanced() {
      Object value = getRequireValue("advanced", 0);
      Boolean advanced = !(value instanceof Boolean) && value != null
          ? (Boolean) TypeAsTransformer.coerceValue(value, TypeSystem.get(Boolean.class), RuntimeCoercer.instance())
          : (Boolean) value;
      return advanced == null ? false : advanced.booleanValue();
    }
    
    /**
     * The primitive is boxed and stored under the name and depth that isadvanced reads.
     */
    public void setadvanced(boolean value) {
      setRequireValue("advanced", 0, value);
    }
    
    /**
     * A ConditionBuilderController is cast directly and null stays null. Any other value is
     * converted through the type system.
     */
    public ConditionBuilderController getcontroller() {
      Object value = getRequireValue("controller", 0);
      return !(value instanceof ConditionBuilderController) && value != null
          ? (ConditionBuilderController) TypeAsTransformer.coerceValue(value,
              TypeSystem.getByFullName("gw.bizrules.pcf.ConditionBuilderController", "_default_"), RuntimeCoercer.instance())
          : (ConditionBuilderController) value;
    }
    
    /**
     * Stores the controller under the name and depth that getcontroller reads, so every deeper
     * scope sees the same instance.
     */
    public void setcontroller(ConditionBuilderController value) {
      setRequireValue("controller", 0, value);
    }
    
    public IType getIntrinsicType() {
      return GosuRuntimeMethods.getType(this);
    }
    
  }
  
  
}
