/*
 * Tests of the condition builder's pages run without a browser: each helper builds a section,
 * enters it with its arguments and wraps it in its expressions class, whose numbered methods stand
 * for the page's values, visibility flags, setters and actions. Conditions are stored in the
 * shared lines list, which each controller reads and edits, so the tests check both that list and
 * the holders. setUp clears the store and the location stack, then pushes a
 * RuleVersionDetailsPopup in edit mode so the sections have a top location; one test cancels it to
 * reach page-level validation.
 */
package pcf;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.guidewire.pl.web.codegen.LocationBase;
import com.guidewire.pl.web.codegen.ScopeBase;

import entity.CodeExpressionFragment;
import entity.ContainsExpressionFragment;
import entity.ExpressionFragment;
import entity.Rule;
import entity.RuleConditionLine;
import entity.RuleVersion;

import gw.api.web.color.GWColor;
import gw.bizrules.pcf.ConditionBuilderController;
import gw.bizrules.pcf.ExpressionFragmentHolder;
import gw.bizrules.pcf.ExpressionInputMode;
import gw.bizrules.pcf.NestedInputConfig;
import gw.bizrules.pcf.RuleConditionLineHolder;
import gw.pl.persistence.core.Bean;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pcfc.expressions.ConditionBuilderExpressionMenuItemSetExpressions.ConditionBuilderExpressionMenuItemSetExpressionsImpl;
import pcfc.expressions.ConditionBuilderLVExpressions.ConditionBuilderLVExpressionsImpl;
import pcfc.expressions.ConditionBuilderLVExpressions.IteratorEntryExpressionsImpl;
import pcfc.expressions.ConditionBuilderPanelSetExpressions.ConditionBuilderPanelSetExpressionsImpl;
import pcfc.expressions.ExpressionFragCell_emptyExpressions;
import pcfc.expressions.ExpressionFragCell_formulaExpressions;
import pcfc.expressions.ValidationErrorsInputSetExpressions.ValidationErrorsInputSetExpressionsImpl;
import pcfc.expressions.ValidationPopupErrorsInputSetExpressions.ValidationPopupErrorsInputSetExpressionsImpl;

import typekey.Parentheses;
import typekey.RuleBooleanOperator;
import typekey.RuleConditionType;
import typekey.RuleOperator;

class ConditionBuilderPagesTest {
  /**
   * Display key expected for an empty operand; messages are compared as keys, with their arguments
   * in parentheses.
   */
  static final String REQUIRED = "BizRules.Expression.Validation.Required";
  /**
   * Empty selection handed to the add actions.
   */
  static final RuleConditionLineHolder[] NONE = new RuleConditionLineHolder[0];

  /**
   * Condition lines shared with every controller built in a test; controllers add to and remove
   * from this list.
   */
  List<RuleConditionLine> lines = new ArrayList<>();

  @BeforeEach
  void setUp() {
    Bean.resetStore();
    LocationBase.clearStack();
    RuleVersionDetailsPopup.push(new RuleVersion(new Rule(typekey.Rule.TC_VALIDATIONRULE, "r")), true);
  }

  ConditionBuilderController controller(RuleConditionType type, Set<ExpressionInputMode> modes) {
    // true allows the always-true type, and the last list supplies the names that autocomplete
    // offers, such as driver and driverAge.
    return new ConditionBuilderController(type, lines, true, modes, List.of("driver", "driverAge", "vehicle"));
  }

  ConditionBuilderController controller(RuleConditionType type) {
    // Defaults to every expression input mode.
    return controller(type, ExpressionInputMode.expressionModes());
  }

  /** A stored line: operands as formulas (null: none) and the operator. */
  RuleConditionLine line(String left, RuleOperator operator, String right) {
    RuleConditionLine line = new RuleConditionLine();
    // Order numbers start at 1 and follow the order of insertion.
    line.setOrderNumber(lines.size() + 1);
    line.setBooleanOperator(RuleBooleanOperator.TC_AND);
    // A null operand stays null instead of becoming an empty fragment.
    line.setLeftOperand(left == null ? null : new CodeExpressionFragment(left));
    line.setOperator(operator);
    line.setRightOperand(right == null ? null : new CodeExpressionFragment(right));
    lines.add(line);
    return line;
  }

  static ConditionBuilderPanelSetExpressionsImpl panel(ConditionBuilderController controller) {
    ConditionBuilderPanelSet section = new ConditionBuilderPanelSet();
    section.onEnter(controller);
    return new ConditionBuilderPanelSetExpressionsImpl(section);
  }

  /** The line list that the panel shows (advanced or basic). */
  static ConditionBuilderLV list(ConditionBuilderPanelSetExpressionsImpl panel) {
    ConditionBuilderLV section = new ConditionBuilderLV();
    // visible_17 is the advanced list; when it is hidden, the basic list is entered instead,
    // through its own onEnter.
    if (panel.visible_17()) {
      panel.def_onEnter_18(section);
    } else {
      panel.def_onEnter_32(section);
    }
    return section;
  }

  static IteratorEntryExpressionsImpl row(ConditionBuilderLV list, int index) {
    // Wraps the holder at index in a scope over the list, as an iterator row would see it.
    return new IteratorEntryExpressionsImpl(new ScopeBase(list, new ConditionBuilderLVExpressionsImpl(list).value_67().get(index)));
  }

  static ExpressionFragCell_formulaExpressions.ExpressionFragCellExpressionsImpl leftFormula(IteratorEntryExpressionsImpl row) {
    ExpressionFragCell_formula section = new ExpressionFragCell_formula();
    row.def_onEnter_19(section);
    ExpressionFragCell_formulaExpressions.ExpressionFragCellExpressionsImpl cell =
        new ExpressionFragCell_formulaExpressions.ExpressionFragCellExpressionsImpl(section);
    // Seeds codeFragHolder from its initial value so that later expressions on the cell have a
    // holder to read.
    cell.setcodeFragHolder(cell.initialValue_0());
    return cell;
  }

  static void type(ExpressionFragCell_formulaExpressions.ExpressionFragCellExpressionsImpl cell, String text) {
    // Runs the same input conversion and setter that typed text would pass through on the page.
    cell.defaultSetter_6(cell.inputConversion_3(text));
  }

  static ConditionBuilderExpressionMenuItemSet menu(ExpressionFragCell_formulaExpressions.ExpressionFragCellExpressionsImpl cell) {
    ConditionBuilderExpressionMenuItemSet section = new ConditionBuilderExpressionMenuItemSet();
    cell.def_onEnter_1(section);
    return section;
  }

  static ValidationErrorsInputSetExpressionsImpl errors(ValidationErrorsInputSet section) {
    ValidationErrorsInputSetExpressionsImpl errors = new ValidationErrorsInputSetExpressionsImpl(section);
    // Both error variables are seeded from their initial values before the label or the list is
    // read.
    errors.setfirstError(errors.initialValue_0());
    errors.setotherErrors(errors.initialValue_1());
    return errors;
  }

  @Test
  void theConditionTypeChoosesTheLineListAndAlwaysTrueIsOfferedOnlyWhenAllowed() {
    ConditionBuilderPanelSetExpressionsImpl panel = panel(controller(RuleConditionType.TC_BASIC));
    RuleConditionType[] types = {RuleConditionType.TC_ALWAYSTRUE, RuleConditionType.TC_BASIC, RuleConditionType.TC_ADVANCED};
    // filter_3 decides whether always true is offered; a controller built with false and no modes
    // must hide it.
    assertTrue(panel.filter_3(RuleConditionType.TC_ALWAYSTRUE, types));
    assertFalse(panel(new ConditionBuilderController(RuleConditionType.TC_BASIC, lines, false, Set.of(), List.of()))
        .filter_3(RuleConditionType.TC_ALWAYSTRUE, types));
    // visible_31 is the basic list, and visible_0 on that list is its parentheses, which basic
    // mode hides.
    assertTrue(panel.visible_31());
    assertFalse(new ConditionBuilderLVExpressionsImpl(list(panel)).visible_0(), "no parentheses in the basic list");

    // Switching to advanced swaps the visible list and shows the parentheses.
    panel.defaultSetter_1(RuleConditionType.TC_ADVANCED);
    assertEquals(RuleConditionType.TC_ADVANCED, panel.value_0());
    assertTrue(panel.visible_17());
    assertFalse(panel.visible_31());
    assertTrue(new ConditionBuilderLVExpressionsImpl(list(panel)).visible_0());
    panel.defaultSetter_1(RuleConditionType.TC_ALWAYSTRUE);
    assertFalse(panel.visible_42());
  }

  @Test
  void linesAreAddedMovedAndRemovedWithTheirOperatorsAndParentheses() {
    ConditionBuilderController controller = controller(RuleConditionType.TC_ADVANCED);
    ConditionBuilderPanelSetExpressionsImpl panel = panel(controller);
    // toCreateAndAdd_6 with nothing selected appends; toCreateAndAdd_7 with second selected
    // inserts before it, giving first, inserted, second.
    RuleConditionLineHolder first = (RuleConditionLineHolder) panel.toCreateAndAdd_6(NONE);
    RuleConditionLineHolder second = (RuleConditionLineHolder) panel.toCreateAndAdd_6(NONE);
    RuleConditionLineHolder inserted = (RuleConditionLineHolder) panel.toCreateAndAdd_7(new RuleConditionLineHolder[] {second});
    ConditionBuilderLV list = list(panel);
    ConditionBuilderLVExpressionsImpl lv = new ConditionBuilderLVExpressionsImpl(list);
    assertEquals(List.of(first, inserted, second), lv.value_67());
    // sortBy_3 gives each holder's order number: 1, 2, 3.
    assertEquals(List.of(1, 2, 3), List.of(lv.sortBy_3(first), lv.sortBy_3(inserted), lv.sortBy_3(second)));
    // Only the line just inserted starts checked in the list.
    assertTrue(lv.startChecked_68(inserted));
    assertFalse(lv.startChecked_68(first));

    IteratorEntryExpressionsImpl row = row(list, 0);
    assertFalse(row.condition_4());
    assertTrue(row.condition_5());
    assertFalse(row.visible_6(), "no boolean operator on the first line");
    assertTrue(row(list, 1).visible_6());
    row(list, 1).defaultSetter_8(RuleBooleanOperator.TC_OR);
    assertEquals(RuleBooleanOperator.TC_OR, inserted.getLine().getBooleanOperator());
    assertTrue(row.visible_10());
    // The row's two parenthesis setters store independent values, read back through value_12 and
    // value_38.
    row.defaultSetter_13(Parentheses.TC_ONE);
    row.defaultSetter_39(Parentheses.TC_TWO);
    assertEquals(Parentheses.TC_ONE, row.value_12());
    assertEquals(Parentheses.TC_TWO, row.value_38());
    row.defaultSetter_25(RuleOperator.TC_GREATERTHAN);
    assertEquals(RuleOperator.TC_GREATERTHAN, row.value_24());
    assertSame(first, row.valueRoot_26());
    assertTrue(row.editable_28());
    // Choosing is empty, whose isNoRHSRequired is true, turns editable_28 off.
    row.defaultSetter_25(RuleOperator.TC_ISNULL);
    assertFalse(row.editable_28());

    // allCheckedRowsAction_9 moves the checked first line down past inserted, and it stays
    // checked; allCheckedRowsAction_8 then moves second up past first.
    panel.allCheckedRowsAction_9(new RuleConditionLineHolder[] {first}, null);
    assertEquals(List.of(inserted, first, second), controller.getConditionLineHolders());
    assertTrue(lv.startChecked_68(first));
    panel.allCheckedRowsAction_8(new RuleConditionLineHolder[] {second}, null);
    assertEquals(List.of(inserted, second, first), controller.getConditionLineHolders());
    // Removing a holder drops its line from the lines list and the bean store, and makes the next
    // line the first one.
    lv.toRemove_66(inserted);
    assertEquals(List.of(second, first), controller.getConditionLineHolders());
    assertTrue(second.getLine().isFirstLine());
    assertEquals(2, lines.size());
    assertEquals(2, Bean.all(RuleConditionLine.class).size());
  }

  @Test
  void theOperandCellsFollowTheHolderModeAndAFormulaIsTypedAsText() {
    // With no operands and is not empty as operator, the left cell is a formula and the right cell
    // is empty, since no right side is needed.
    line(null, RuleOperator.TC_ISNOTNULL, null);
    ConditionBuilderLV list = list(panel(controller(RuleConditionType.TC_BASIC)));
    IteratorEntryExpressionsImpl row = row(list, 0);
    assertEquals("formula", row.mode_23());
    assertEquals("empty", row.mode_35());
    ExpressionFragCell_empty empty = new ExpressionFragCell_empty();
    row.def_onEnter_29(empty);
    assertEquals("", new ExpressionFragCell_emptyExpressions.ExpressionFragCellExpressionsImpl(empty).value_0());

    ExpressionFragCell_formulaExpressions.ExpressionFragCellExpressionsImpl cell = leftFormula(row);
    // Typed text is trimmed before it is stored as the line's left operand.
    type(cell, " driver.Age ");
    ExpressionFragment typed = cell.value_5();
    assertEquals("driver.Age", ((CodeExpressionFragment) lines.get(0).getLeftOperand()).getCode());
    assertEquals("driver.Age", cell.outputConversion_4(typed));
    assertSame(typed, cell.inputConversion_3("driver.Age"), "the same text keeps its fragment");
    // Blank text converts to null.
    assertNull(cell.inputConversion_3("  "));
    // Autocomplete completes the last word against the names given to the controller and keeps the
    // text before it; vehicle does not match dri.
    assertEquals(List.of("age > driver", "age > driverAge"), cell.autoComplete_8().getSuggestions("age > dri"));

    // A fresh controller and list are built so the replaced operand is read again; a contains
    // fragment makes the cell nested, with a NestedInputConfig as its fragHolder.
    lines.get(0).setLeftOperand(new ContainsExpressionFragment());
    row = row(list(panel(controller(RuleConditionType.TC_BASIC))), 0);
    assertEquals("nested", row.mode_23());
    ExpressionFragCell_nested nested = new ExpressionFragCell_nested();
    row.def_onEnter_21(nested);
    assertTrue(nested.requireValues.get("fragHolder") instanceof NestedInputConfig);
  }

  @Test
  void theMenuSwitchesAnOperandToTheModesTheLineAllowsButNotAContainsFragment() {
    line("a", RuleOperator.TC_EQUALS, "b");
    ConditionBuilderLV list = list(panel(controller(RuleConditionType.TC_BASIC)));
    ConditionBuilderExpressionMenuItemSet section = menu(leftFormula(row(list, 0)));
    ConditionBuilderExpressionMenuItemSetExpressionsImpl menu = new ConditionBuilderExpressionMenuItemSetExpressionsImpl(section);
    // Only visible modes are collected; the current mode, formula, carries the checkmark icon and
    // the others none.
    assertTrue(menu.visible_0());
    List<String> labels = new ArrayList<>();
    for (ExpressionInputMode mode : menu.value_5()) {
      var item = new pcfc.expressions.ConditionBuilderExpressionMenuItemSetExpressions.IteratorEntryExpressionsImpl(new ScopeBase(section, mode));
      if (item.visible_1()) {
        labels.add(item.label_3() + ":" + item.icon_4());
      }
    }
    assertEquals(List.of("BizRules.ExpressionInputMode.FORMULA:checkmark", "BizRules.ExpressionInputMode.CONTAINS:null",
        "BizRules.ExpressionInputMode.COUNT:null", "BizRules.ExpressionInputMode.SUM:null", "BizRules.ExpressionInputMode.LOOKUP:null",
        "BizRules.ExpressionInputMode.PROPERTY_REFERENCE:null"), labels);

    // Picking CONTAINS replaces the left operand with a contains fragment, after which the row
    // shows the nested cell.
    new pcfc.expressions.ConditionBuilderExpressionMenuItemSetExpressions.IteratorEntryExpressionsImpl(
        new ScopeBase(section, ExpressionInputMode.CONTAINS)).action_2();
    assertTrue(lines.get(0).getLeftOperand() instanceof ContainsExpressionFragment);
    IteratorEntryExpressionsImpl row = row(list, 0);
    assertEquals("nested", row.mode_23());
    ExpressionFragCell_nested nested = new ExpressionFragCell_nested();
    row.def_onEnter_21(nested);
    ConditionBuilderExpressionMenuItemSet nestedMenu = new ConditionBuilderExpressionMenuItemSet();
    // The nested cell's own holders feed a new menu, which stays hidden for a contains fragment.
    nestedMenu.onEnter((ExpressionFragmentHolder<ExpressionFragment, Object>) nested.requireValues.get("fragHolder"),
        (RuleConditionLineHolder) nested.requireValues.get("lineHolder"));
    assertFalse(new ConditionBuilderExpressionMenuItemSetExpressionsImpl(nestedMenu).visible_0(), "no menu for a contains fragment");

    lines.get(0).setLeftOperand(null);
    // The operand is cleared and the controller is limited to the formula mode alone.
    list = list(panel(controller(RuleConditionType.TC_BASIC, Set.of(ExpressionInputMode.FORMULA))));
    assertFalse(new ConditionBuilderExpressionMenuItemSetExpressionsImpl(menu(leftFormula(row(list, 0)))).visible_0(),
        "one mode leaves nothing to switch to");
  }

  @Test
  void validationShowsTheMessagesOfEachOperandLineAndTheWholeCondition() {
    line("a", null, "(b");
    ConditionBuilderController controller = controller(RuleConditionType.TC_BASIC);
    ConditionBuilderPanelSetExpressionsImpl panel = panel(controller);
    panel.toCreateAndAdd_6(NONE);
    ConditionBuilderLV list = list(panel);
    IteratorEntryExpressionsImpl row = row(list, 0);
    // The left operand a has no message, the right operand (b is invalid, and the missing operator
    // gives a line message; the row icon takes the error color.
    assertArrayEquals(new String[0], row.value_49());
    assertArrayEquals(new String[] {"BizRules.Expression.Validation.Invalid((b)"}, row.value_54());
    assertArrayEquals(new String[] {"BizRules.ConditionBuilder.Validation.OperatorRequired"}, row.value_63());
    assertFalse(row.visible_46());
    assertTrue(row.visible_51());
    assertTrue(row.visible_56());
    assertTrue(row.visible_60());
    assertEquals(GWColor.THEME_ALERT_ERROR, row.iconColor_45());
    assertArrayEquals(new String[] {REQUIRED}, row(list, 1).value_49());

    // The popup pushed in setUp is cancelled before the panel's error section (visible_38) is
    // checked.
    LocationBase.getTopLocation().cancel();
    assertTrue(panel.visible_38());
    ValidationErrorsInputSet section = new ValidationErrorsInputSet();
    panel.def_onEnter_39(section);
    ValidationErrorsInputSetExpressionsImpl errors = errors(section);
    assertTrue(errors.visible_4());
    assertEquals("BizRules.ConditionBuilder.Validation.Line(1, BizRules.Expression.Validation.Invalid((b))", errors.label_3());
    String[] others = errors.value_9();
    assertEquals(List.of("BizRules.ConditionBuilder.Validation.Line(1, BizRules.ConditionBuilder.Validation.OperatorRequired)",
        "BizRules.ConditionBuilder.Validation.Line(2, " + REQUIRED + ")"), List.of(others).subList(0, 2));
    assertEquals(others[0], new pcfc.expressions.ValidationErrorsInputSetExpressions.IteratorEntryExpressionsImpl(new ScopeBase(section, others[0])).value_6());

    panel.defaultSetter_1(RuleConditionType.TC_ADVANCED);
    lines.get(0).setRightParens(Parentheses.TC_ONE);
    // In advanced mode, with a closing parenthesis that nothing opened, the section entered
    // through def_onEnter_36 shows only that message.
    panel.def_onEnter_36(section);
    assertEquals("BizRules.ConditionBuilder.Validation.UnopenedParenthesis(1)", errors(section).label_3());
    assertArrayEquals(new String[0], errors(section).value_9());

    ValidationPopupErrorsInputSet popupSection = new ValidationPopupErrorsInputSet();
    // The popup error set takes the controller's messages and a flag read back by labelAbove_3;
    // null errors hide it.
    popupSection.onEnter(controller.validate(), true);
    ValidationPopupErrorsInputSetExpressionsImpl popupErrors = new ValidationPopupErrorsInputSetExpressionsImpl(popupSection);
    popupErrors.seterrors(popupErrors.initialValue_0());
    assertTrue(popupErrors.visible_2());
    assertTrue(popupErrors.labelAbove_3());
    assertEquals(List.of(controller.validate()), List.of(popupErrors.value_7()));
    popupSection.onEnter(null, false);
    popupErrors.seterrors(popupErrors.initialValue_0());
    assertFalse(popupErrors.visible_2());
  }

  @Test
  void prettyPrintShowsTheReadOnlyTextThatTheTemplateWrites() {
    line("age", RuleOperator.TC_GREATERTHAN, "16");
    line("name", RuleOperator.TC_EQUALS, "\"<x>\"");
    ConditionBuilderPanelSetExpressionsImpl panel = panel(controller(RuleConditionType.TC_BASIC));
    assertTrue(panel.visible_10());
    assertFalse(panel.visible_35());
    // action_11 shows the pretty print and action_13 hides it again.
    panel.action_11();
    assertTrue(panel.visible_12());
    assertTrue(panel.visible_35());
    StringWriter writer = new StringWriter();
    // The renderer escapes < and >, so the output shows the escaped operator and quoted text
    // inside pre, one condition per line with and before the second.
    panel.renderCall_34(writer, text -> text.replace("<", "&lt;").replace(">", "&gt;"), null);
    assertEquals("<pre>age &gt; 16\nand name = \"&lt;x&gt;\"</pre>", writer.toString());
    panel.action_13();
    assertFalse(panel.visible_35());
  }

  @Test
  void linesMoveOnlyWhereTheyCanAndCheckedBlocksMoveTogether() {
    for (String name : List.of("a", "b", "c", "d")) {
      line(name, RuleOperator.TC_ISNULL, null);
    }
    ConditionBuilderController controller = controller(RuleConditionType.TC_BASIC);
    List<RuleConditionLineHolder> holders = new ArrayList<>(controller.getConditionLineHolders());
    RuleConditionLineHolder a = holders.get(0), b = holders.get(1), c = holders.get(2), d = holders.get(3);
    // a is already first, so moving a and c up moves only c, past b.
    controller.moveLinesUp(new RuleConditionLineHolder[] {a, c});
    assertEquals(List.of(a, c, b, d), controller.getConditionLineHolders());
    // b and d form a block at the bottom, so neither moves down.
    controller.moveLinesDown(new RuleConditionLineHolder[] {b, d});
    assertEquals(List.of(a, c, b, d), controller.getConditionLineHolders());
    // The checked block a, c moves down together past b.
    controller.moveLinesDown(new RuleConditionLineHolder[] {a, c});
    assertEquals(List.of(b, a, c, d), controller.getConditionLineHolders());
    assertFalse(controller.canMoveDown(d));
    assertTrue(controller.canMoveUp(d));
    // Order numbers are rewritten to follow the new order.
    assertEquals(List.of(1, 2, 3, 4), List.of(b.getLine().getOrderNumber(), a.getLine().getOrderNumber(),
        c.getLine().getOrderNumber(), d.getLine().getOrderNumber()));
    // With true the new line goes after the last selected one (c at index 2, so index 3); with
    // false it goes before the first (a at index 1). The order of the selection array does not
    // matter.
    assertSame(controller.addNewLine(new RuleConditionLineHolder[] {c, a}, true), controller.getConditionLineHolders().get(3));
    assertSame(controller.addNewLine(new RuleConditionLineHolder[] {c, a}, false), controller.getConditionLineHolders().get(1));
  }

  @Test
  void anOperatorWithoutRightHandSideDropsAndNeedsNoRightOperand() {
    RuleConditionLine line = line("a", RuleOperator.TC_EQUALS, null);
    RuleConditionLineHolder holder = controller(RuleConditionType.TC_BASIC).getConditionLineHolders().get(0);
    // An = line with no right operand reports it as required.
    assertArrayEquals(new String[] {REQUIRED}, holder.getRightOperandHolder().validate());
    line.setRightOperand(new CodeExpressionFragment("b"));
    // Switching to is not empty clears the stored right operand and the holder's errors.
    holder.setLineOperator(RuleOperator.TC_ISNOTNULL);
    assertNull(line.getRightOperand());
    assertNull(holder.getRightOperandHolder().getFragment());
    assertFalse(holder.getRightOperandHolder().getHasErrors());
    assertTrue(RuleOperator.TC_ISNULL.isNoRHSRequired());
    assertFalse(RuleOperator.TC_LESSTHAN.isNoRHSRequired());
  }

  @Test
  void aFormulaMustCloseItsParenthesesBracketsAndQuotes() {
    RuleConditionLine line = line(null, RuleOperator.TC_EQUALS, null);
    RuleConditionLineHolder holder = controller(RuleConditionType.TC_BASIC).getConditionLineHolders().get(0);
    assertArrayEquals(new String[] {REQUIRED}, holder.getLeftOperandHolder().validate());
    // Brackets inside quotes do not count, escaped quotes stay inside the string, and a
    // single-quoted ( is text.
    for (String valid : List.of("f(a[1], \"x)\")", "startsWith('(')", "\"say \\\"hi\\\"\"", "a + (b * c)")) {
      line.setLeftOperand(new CodeExpressionFragment(valid));
      assertArrayEquals(new String[0], controller(RuleConditionType.TC_BASIC).getConditionLineHolders().get(0).getLeftOperandHolder().validate(), valid);
    }
    // These leave a bracket open, close one never opened, mismatch bracket kinds, or leave a quote
    // open.
    for (String invalid : List.of("f(a", "a)", "(a]", "\"open", "[a)")) {
      line.setLeftOperand(new CodeExpressionFragment(invalid));
      // A fresh controller is built each time so the holder reads the new operand.
      assertTrue(controller(RuleConditionType.TC_BASIC).getConditionLineHolders().get(0).getLeftOperandHolder().getHasErrors(), invalid);
    }
  }

  @Test
  void theReadOnlyTextIndentsByParenthesesAndUnmatchedOnesAreReported() {
    line("a", RuleOperator.TC_EQUALS, "1").setLeftParens(Parentheses.TC_TWO);
    RuleConditionLine second = line("b", RuleOperator.TC_ISNULL, "ignored");
    second.setBooleanOperator(RuleBooleanOperator.TC_OR);
    second.setRightParens(Parentheses.TC_ONE);
    line(null, null, null);
    ConditionBuilderController controller = controller(RuleConditionType.TC_ADVANCED);
    assertEquals("((a = 1\n    or b is empty)\n  and ? ? ?", controller.getReadOnlyConditionText());
    assertArrayEquals(new String[] {"BizRules.ConditionBuilder.Validation.UnclosedParenthesis(1)"}, controller.getReadOnlyConditionErrors());
    // Basic mode ignores the parentheses, so the text is flat and nothing is unmatched.
    controller.setRuleConditionType(RuleConditionType.TC_BASIC);
    assertEquals("a = 1\nor b is empty\nand ? ? ?", controller.getReadOnlyConditionText());
    assertArrayEquals(new String[0], controller.getReadOnlyConditionErrors());
    controller.setRuleConditionType(RuleConditionType.TC_ALWAYSTRUE);
    assertEquals("Always true", controller.getReadOnlyConditionText());
    // Always true gives no messages even though the third line is blank.
    assertArrayEquals(new String[0], controller.validate());
  }

  @Test
  void fragmentsAreEqualByKindAndContent() {
    CodeExpressionFragment code = new CodeExpressionFragment("a");
    // equalsTo compares kind and code, and nothing equals null.
    assertTrue(code.equalsTo(new CodeExpressionFragment("a")));
    assertFalse(code.equalsTo(new CodeExpressionFragment("b")));
    assertFalse(code.equalsTo(new ContainsExpressionFragment()));
    assertFalse(code.equalsTo(null));
    assertTrue(new ContainsExpressionFragment().equalsTo(new ContainsExpressionFragment()));
  }
}
