/*
 * Drives the rule version comparison popup, its sections and its toolbar through their PCF
 * expression classes, without rendering a page. setUp fills a draft rule version, exports it,
 * edits the draft and imports the export. The existing side (the edited draft) and the importing
 * side (the export) therefore differ in known places. The builders fill versions with variables
 * and actions. text, row, label and pairs turn comparison rows, sections and diff pairs into
 * strings for the assertions, with a trailing "*" on rows marked as differing.
 */
package pcf;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.guidewire.pl.web.codegen.LocationBase;
import com.guidewire.pl.web.codegen.ScopeBase;
import com.guidewire.pl.web.codegen.SectionBase;

import entity.BooleanExpressionFragment;
import entity.CodeExpressionFragment;
import entity.DateExpressionFragment;
import entity.ExpressionFragment;
import entity.PropertyReferenceExpressionFragment;
import entity.Rule;
import entity.RuleCommandDefinition;
import entity.RuleCommandParameter;
import entity.RuleConditionLine;
import entity.RuleImportTaskEntry;
import entity.RuleVariable;
import entity.RuleVersion;
import entity.TemplateExpressionFragment;
import entity.TypekeyExpressionFragment;

import gw.api.web.WebFile;
import gw.bizrules.diff.RuleMatchableDiffPair;
import gw.bizrules.pcf.BizRulesPageNavigationSupport;
import gw.bizrules.pcf.GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement;
import gw.bizrules.pcf.GWRuleMatchableDiffPairRuleVariableEnhancement;
import gw.bizrules.pcf.RuleComparisonRow;
import gw.bizrules.pcf.RuleExportImportPageHelper;
import gw.bizrules.pcf.RuleVersionComparisonController;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pcfc.expressions.RuleComparisonActionsInputSetExpressions;
import pcfc.expressions.RuleComparisonActionsInputSetExpressions.RuleComparisonActionsInputSetExpressionsImpl;
import pcfc.expressions.RuleComparisonColumnHeadingsInputSetExpressions;
import pcfc.expressions.RuleComparisonColumnHeadingsInputSetExpressions.RuleComparisonColumnHeadingsInputSetExpressionsImpl;
import pcfc.expressions.RuleComparisonCommandInputSetExpressions.RuleComparisonCommandInputSetExpressionsImpl;
import pcfc.expressions.RuleComparisonCommandLabelInputSetExpressions.RuleComparisonCommandLabelInputSetExpressionsImpl;
import pcfc.expressions.RuleComparisonCommandParametersInputSet_defaultExpressions;
import pcfc.expressions.RuleComparisonCommandSequenceInputSetExpressions.RuleComparisonCommandSequenceInputSetExpressionsImpl;
import pcfc.expressions.RuleComparisonConditionInputSetExpressions.RuleComparisonConditionInputSetExpressionsImpl;
import pcfc.expressions.RuleComparisonSectionLabelInputSetExpressions.RuleComparisonSectionLabelInputSetExpressionsImpl;
import pcfc.expressions.RuleComparisonToolbarButtonSetExpressions.RuleComparisonToolbarButtonSetExpressionsImpl;
import pcfc.expressions.RuleComparisonVariableInputSetExpressions.RuleComparisonVariableInputSetExpressionsImpl;
import pcfc.expressions.RuleComparisonVariablesSectionInputSetExpressions;
import pcfc.expressions.RuleComparisonVariablesSectionInputSetExpressions.RuleComparisonVariablesSectionInputSetExpressionsImpl;
import pcfc.expressions.RuleImportDetailsPopupExpressions.RuleImportDetailsPopupExpressionsImpl;

import typekey.Parentheses;
import typekey.RuleActionKey;
import typekey.RuleConditionType;
import typekey.RuleImportSide;
import typekey.RuleImportStatus;
import typekey.RuleOperator;
import typekey.RuleStatus;

class RuleComparisonPagesTest {
  /**
   * Helper test that supplies the draft, the export file and the import details popup; this
   * class's setUp calls its setUp first.
   */
  final ExportImportPagesTest io = new ExportImportPagesTest();
  /**
   * The existing side: the filled draft after setUp's edits, checked again after toolbar actions
   * and import change it.
   */
  RuleVersion draft;
  /**
   * Import details popup for the imported file; openComparison reaches the comparison through its
   * entry row picked by "uncertain".
   */
  RuleImportDetailsPopupExpressionsImpl details;

  /** Variables age, limit and gone, an advanced condition and two actions, with an expression of each kind. */
  static RuleVersion fill(RuleVersion version) {
    // Order numbers come from the list size, so age, limit and gone get 0, 1 and 2; setUp's get(1)
    // and get(2) rely on that.
    variable(version, "age", "Driver's age", new CodeExpressionFragment("driver.Age"));
    variable(version, "limit", null, new CodeExpressionFragment("16"));
    variable(version, "gone", null, new PropertyReferenceExpressionFragment("policy.Limit"));
    // Advanced type with one line wrapped in single parentheses, shown by the comparison as (age <
    // limit).
    version.setConditionType(RuleConditionType.TC_ADVANCED);
    RuleConditionLine line = new RuleConditionLine();
    line.setOrderNumber(1);
    line.setLeftParens(Parentheses.TC_ONE);
    line.setLeftOperand(new CodeExpressionFragment("age"));
    line.setOperator(RuleOperator.TC_LESSTHAN);
    line.setRightOperand(new PropertyReferenceExpressionFragment("limit"));
    line.setRightParens(Parentheses.TC_ONE);
    version.getConditionLines().add(line);
    action(version, RuleActionKey.TC_REJECT, new TemplateExpressionFragment("Too young"));
    // Warn ends with three parameters: a date message, plus strict and status added below.
    RuleCommandDefinition warn = action(version, RuleActionKey.TC_WARN, new DateExpressionFragment(new Date(0)));
    new RuleCommandParameter(warn, "strict").setValue(new BooleanExpressionFragment(true));
    new RuleCommandParameter(warn, "status").setValue(new TypekeyExpressionFragment(RuleStatus.TC_DRAFT));
    // Returns the instance it was given, so fill(left) in the last test makes both sides one
    // object.
    return version;
  }

  /**
   * Adds a variable at the next order number; a null description or expression is set as given,
   * and the last test relies on a null expression.
   */
  static void variable(RuleVersion version, String name, String description, ExpressionFragment expression) {
    RuleVariable variable = new RuleVariable(version);
    // Zero-based: the first variable gets 0, the second 1.
    variable.setOrderNumber(version.getVariables().size());
    variable.setName(name);
    variable.setDescription(description);
    variable.setExpression(expression);
  }

  /**
   * Adds an action with the given key and one parameter named message, and returns it so callers
   * can add more parameters.
   */
  static RuleCommandDefinition action(RuleVersion version, RuleActionKey key, ExpressionFragment message) {
    RuleCommandDefinition action = new RuleCommandDefinition(version);
    // Zero-based; the comparison shows this plus one, so the first action's sequence reads 1.
    action.setOrderNumber(version.getCommandDefinitions().size());
    action.setRuleActionKey(key);
    new RuleCommandParameter(action, "message").setValue(message);
    return action;
  }

  /** Exports the filled draft, edits it (limit, gone, extra, the condition's operator, the first message) and opens the comparison. */
  @BeforeEach
  void setUp() {
    // Must run first: it provides io.uncertainDraft and the import context used below.
    io.setUp();
    draft = fill(io.uncertainDraft);
    // Exported before the edits below, so the file keeps the original content that becomes the
    // importing side.
    WebFile file = io.exported(draft);
    // limit's expression goes from 16 to 18, giving the row "18 | 16 *".
    draft.getVariables().get(1).setExpression(new CodeExpressionFragment("18"));
    // gone leaves the draft, so it appears only on the importing side.
    draft.getVariables().get(2).remove();
    // extra exists only in the draft, so it appears only on the existing side.
    variable(draft, "extra", null, new CodeExpressionFragment("1"));
    // < becomes <=, so the condition row differs.
    draft.getConditionLines().get(0).setOperator(RuleOperator.TC_LESSTHANOREQUALS);
    // Only the Reject action's message parameter changes; Warn stays as exported.
    draft.getCommandDefinitions().get(0).getParameters().get(0).setValue(new TemplateExpressionFragment("Much too young"));
    // Importing after the edits leaves the entry in conflict, the state the toolbar test starts
    // from.
    details = io.details(io.imported(file));
  }

  /**
   * Runs the action on the chosen entry row and returns the popup it leaves on top; the cast
   * throws ClassCastException if any other location is on top.
   */
  RuleComparisonPopup openComparison() {
    io.entryRow(details, "uncertain").action_99();
    return (RuleComparisonPopup) LocationBase.getTopLocation();
  }

  RuleComparisonToolbarButtonSetExpressionsImpl toolbar() {
    // Each call opens a new popup, so tests call toolbar() again after an action closes the
    // previous one.
    RuleComparisonPopup popup = openComparison();
    RuleComparisonToolbarButtonSet toolbar = new RuleComparisonToolbarButtonSet();
    // Enters the button set with the popup's own variables, read by the names entry, pageHelper
    // and navSupport.
    toolbar.onEnter((RuleImportTaskEntry) popup.variables.get("entry"), (RuleExportImportPageHelper) popup.variables.get("pageHelper"),
        (BizRulesPageNavigationSupport) popup.variables.get("navSupport"));
    return new RuleComparisonToolbarButtonSetExpressionsImpl(toolbar);
  }

  /** A row as text: its label, its values, and "*" when it is marked as differing. */
  static String text(RuleComparisonRow<?> row) {
    // Each value is read with get() and printed by String.valueOf, so an absent side prints null;
    // e.g. limit's expression row gives "BizRules.RuleVariableLV.Expression: 18 | 16 *".
    return row.getLabel() + ": " + row.getValues().stream().map(value -> String.valueOf(value.get())).collect(Collectors.joining(" | "))
        + (row.getCssClass().equals("ruleComparisonDiff") ? " *" : "");
  }

  /** The row that the section shows once entered, read through its expressions and their value entries. */
  static <S extends SectionBase> String row(S section, Consumer<S> def) {
    // The definition enters the section first, so the expressions below read its entered state.
    def.accept(section);
    try {
      // Names come from the section's class: RuleComparisonRowStringInputSet gives
      // pcfc.expressions.RuleComparisonRowStringInputSetExpressions$RuleComparisonRowStringInputSetExpressionsImpl,
      // so any row input set whose classes follow that pattern works here.
      String name = "pcfc.expressions." + section.getClass().getSimpleName() + "Expressions$";
      Class<?> expressions = Class.forName(name + section.getClass().getSimpleName() + "ExpressionsImpl");
      Object row = expressions.getConstructor(Object.class).newInstance(section);
      // value_1 supplies the row label, value_7 the list of column values and tdClass_0 the row's
      // CSS class.
      StringBuilder text = new StringBuilder(expressions.getMethod("value_1").invoke(row) + ": ");
      List<String> values = new ArrayList<>();
      for (Object value : (List<?>) expressions.getMethod("value_7").invoke(row)) {
        // Each value is read through its own iterator entry, scoped on the section and that value.
        Object entry = Class.forName(name + "IteratorEntryExpressionsImpl").getConstructor(Object.class).newInstance(new ScopeBase(section, value));
        values.add(String.valueOf(entry.getClass().getMethod("value_5").invoke(entry)));
      }
      // Same format as text: label, values joined with " | ", and " *" when the class is
      // ruleComparisonDiff.
      return text.append(String.join(" | ", values)).append(expressions.getMethod("tdClass_0").invoke(row).equals("ruleComparisonDiff") ? " *" : "").toString();
    } catch (ReflectiveOperationException e) {
      // A missing class or method is rethrown unchecked, so callers need no throws clause.
      throw new IllegalStateException(e);
    }
  }

  /**
   * Returns label and colspan joined by "/", e.g. "BizRules.Import.Comparison.RuleVariables/3".
   */
  static String label(Consumer<RuleComparisonSectionLabelInputSet> def) {
    RuleComparisonSectionLabelInputSet section = new RuleComparisonSectionLabelInputSet();
    def.accept(section);
    RuleComparisonSectionLabelInputSetExpressionsImpl label = new RuleComparisonSectionLabelInputSetExpressionsImpl(section);
    return label.label_1() + "/" + label.colspan_0();
  }

  /**
   * Names each pair by its left element, or by its right one when left is null, then adds its diff
   * type, e.g. "Warn ADD".
   */
  static <T> String pairs(List<RuleMatchableDiffPair<Object>> pairs, Function<T, Object> name) {
    // The cast to T is unchecked, so name must accept the list's actual element type.
    return pairs.stream().map(pair -> name.apply((T) (pair.getLeft() != null ? pair.getLeft() : pair.getRight())) + " " + pair.getDiffType())
        .collect(Collectors.joining(", "));
  }

  @Test
  void comparisonShowsHeadingsVariablesConditionAndActionsMarkingTheRowsThatDiffer() {
    // One controller feeds every section entered below.
    RuleVersionComparisonController controller = openComparison().getController();
    RuleComparisonColumnHeadingsInputSet headings = new RuleComparisonColumnHeadingsInputSet();
    headings.onEnter(controller, controller.getColumnHeadings());
    // The blank first heading sits over the label column; the existing version comes before the
    // importing one, so each row's first value is the draft's.
    assertEquals(List.of("", "BizRules.Import.Comparison.ExistingVersion", "BizRules.Import.Comparison.ImportingVersion"),
        new RuleComparisonColumnHeadingsInputSetExpressionsImpl(headings).value_4().stream()
            .map(heading -> new RuleComparisonColumnHeadingsInputSetExpressions.IteratorEntryExpressionsImpl(new ScopeBase(headings, heading)).value_2())
            .collect(Collectors.toList()));

    RuleComparisonVariablesSectionInputSet variables = new RuleComparisonVariablesSectionInputSet();
    variables.onEnter(controller);
    RuleComparisonVariablesSectionInputSetExpressionsImpl variablesSection = new RuleComparisonVariablesSectionInputSetExpressionsImpl(variables);
    // The section label spans 3 columns, one for each heading.
    assertEquals("BizRules.Import.Comparison.RuleVariables/3", label(variablesSection::def_onEnter_0));
    List<String> rows = new ArrayList<>();
    // One entry per variable pair; each pair yields three rows in this order: name, description,
    // expression.
    for (Object pair : variablesSection.value_4()) {
      RuleComparisonVariableInputSet variable = new RuleComparisonVariableInputSet();
      new RuleComparisonVariablesSectionInputSetExpressions.IteratorEntryExpressionsImpl(new ScopeBase(variables, pair)).def_onEnter_2(variable);
      RuleComparisonVariableInputSetExpressionsImpl expressions = new RuleComparisonVariableInputSetExpressionsImpl(variable);
      rows.add(row(new RuleComparisonRowStringInputSet(), expressions::def_onEnter_2));
      rows.add(row(new RuleComparisonRowTextAreaInputSet(), expressions::def_onEnter_4));
      rows.add(row(new RuleComparisonRowStringInputSet(), expressions::def_onEnter_6));
    }
    // Pairs come as age, limit, extra, gone. An added or removed variable marks all three of its
    // rows, even a description row whose values are both null.
    assertEquals(List.of("BizRules.RuleVariableLV.Name: age | age", "BizRules.RuleVariableLV.Description: Driver's age | Driver's age",
        "BizRules.RuleVariableLV.Expression: driver.Age | driver.Age",
        "BizRules.RuleVariableLV.Name: limit | limit", "BizRules.RuleVariableLV.Description: null | null",
        "BizRules.RuleVariableLV.Expression: 18 | 16 *",
        "BizRules.RuleVariableLV.Name: extra | null *", "BizRules.RuleVariableLV.Description: null | null *",
        "BizRules.RuleVariableLV.Expression: 1 | null *",
        "BizRules.RuleVariableLV.Name: null | gone *", "BizRules.RuleVariableLV.Description: null | null *",
        "BizRules.RuleVariableLV.Expression: null | policy.Limit *"), rows);

    RuleComparisonConditionInputSet condition = new RuleComparisonConditionInputSet();
    condition.onEnter(controller);
    RuleComparisonConditionInputSetExpressionsImpl conditionSection = new RuleComparisonConditionInputSetExpressionsImpl(condition);
    assertEquals("BizRules.Import.Comparison.RuleCondition/3", label(conditionSection::def_onEnter_0));
    // Rendered with parentheses and operator symbols; the changed operator alone marks the row.
    assertEquals("BizRules.Import.Comparison.Condition: (age <= limit) | (age < limit) *",
        row(new RuleComparisonRowConditionInputSet(), conditionSection::def_onEnter_2));

    RuleComparisonActionsInputSet actions = new RuleComparisonActionsInputSet();
    actions.onEnter(controller);
    RuleComparisonActionsInputSetExpressionsImpl actionsSection = new RuleComparisonActionsInputSetExpressionsImpl(actions);
    assertEquals("BizRules.Import.Comparison.RuleActions/3", label(actionsSection::def_onEnter_0));
    rows.clear();
    // One entry per action pair; each adds a title row, a sequence row and one row per parameter.
    for (Object pair : actionsSection.value_4()) {
      RuleComparisonCommandInputSet command = new RuleComparisonCommandInputSet();
      new RuleComparisonActionsInputSetExpressions.IteratorEntryExpressionsImpl(new ScopeBase(actions, pair)).def_onEnter_2(command);
      RuleComparisonCommandInputSetExpressionsImpl commandSection = new RuleComparisonCommandInputSetExpressionsImpl(command);
      RuleComparisonCommandLabelInputSet title = new RuleComparisonCommandLabelInputSet();
      commandSection.def_onEnter_0(title);
      RuleComparisonCommandLabelInputSetExpressionsImpl titleLabel = new RuleComparisonCommandLabelInputSetExpressionsImpl(title);
      // The title is the action's display name with its colspan, then mode_6, which here equals
      // the display name.
      rows.add(titleLabel.label_1() + "/" + titleLabel.colspan_0() + " " + commandSection.mode_6());
      RuleComparisonCommandSequenceInputSet sequence = new RuleComparisonCommandSequenceInputSet();
      commandSection.def_onEnter_2(sequence);
      // Shows the order number plus one: order 0 reads 1.
      rows.add(row(new RuleComparisonRowIntegerInputSet(), new RuleComparisonCommandSequenceInputSetExpressionsImpl(sequence)::def_onEnter_0));
      RuleComparisonCommandParametersInputSet_default parameters = new RuleComparisonCommandParametersInputSet_default();
      commandSection.def_onEnter_4(parameters);
      // Only the default parameters input set is built; each parameter becomes a string row.
      for (Object parameterRow : new RuleComparisonCommandParametersInputSet_defaultExpressions.RuleComparisonCommandParametersInputSetExpressionsImpl(parameters).value_2()) {
        rows.add(row(new RuleComparisonRowStringInputSet(),
            new RuleComparisonCommandParametersInputSet_defaultExpressions.IteratorEntryExpressionsImpl(new ScopeBase(parameters, parameterRow))::def_onEnter_0));
      }
    }
    // Only Reject's message changed, so its title and sequence rows are unmarked and its message
    // row is marked.
    assertEquals(List.of("Reject/3 Reject", "BizRules.Import.Comparison.Sequence: 1 | 1", "message: Much too young | Too young *",
        "Warn/3 Warn", "BizRules.Import.Comparison.Sequence: 2 | 2"), rows.subList(0, 5));
    // Warn's three parameter rows follow from index 5; only the count of unmarked rows is checked,
    // not their text.
    assertEquals(3, rows.subList(5, rows.size()).stream().filter(text -> !text.endsWith("*")).count(), "the unchanged action's parameters");
  }

  @Test
  void toolbarKeepsOrTakesAVersionAndClosesOrEditsOneSide() {
    RuleComparisonToolbarButtonSetExpressionsImpl toolbar = toolbar();
    RuleImportTaskEntry entry = toolbar.getimportEntry();
    // The buttons read by visible_0, visible_4 and visible_9 all show at the start.
    assertTrue(toolbar.visible_0() && toolbar.visible_4() && toolbar.visible_9());
    assertFalse(toolbar.available_8(), "the existing version is a draft");
    // action_5 edits the existing side: the edit popup holds the draft itself.
    toolbar.action_5();
    RuleComparisonEditPopup edit = (RuleComparisonEditPopup) LocationBase.getTopLocation();
    assertEquals(draft, edit.getVersion());
    String description = draft.getVariables().get(0).getDescription();
    edit.getVersion().getVariables().get(0).setDescription("Typed");
    // Cancel drops the typed description and leaves the entry in conflict with no side chosen.
    edit.cancel();
    assertEquals(description, draft.getVariables().get(0).getDescription(), "cancel puts back the side's version");
    assertEquals(RuleImportStatus.TC_CONFLICT, entry.getStatus());
    assertNull(entry.getChosenSide());
    // action_1 keeps the existing version and closes the popup, so the next step opens a new
    // toolbar.
    toolbar.action_1();
    assertEquals(RuleImportSide.TC_EXISTING, entry.getChosenSide());
    assertFalse(LocationBase.getTopLocation() instanceof RuleComparisonPopup, "the popup closes");
    // action_3 takes the importing version, replacing the earlier choice.
    toolbar().action_3();
    assertEquals(RuleImportSide.TC_IMPORTING, entry.getChosenSide());

    toolbar = toolbar();
    // action_7 edits the importing side; committing sets the edited status and selects importing.
    toolbar.action_7();
    edit = (RuleComparisonEditPopup) LocationBase.getTopLocation();
    edit.getVersion().getVariables().get(0).setDescription("Age");
    edit.commit();
    assertEquals(RuleImportStatus.TC_EDITEDRESOLVEDCONFLICT, entry.getStatus());
    assertEquals(RuleImportSide.TC_IMPORTING, entry.getChosenSide());
    // After an edit, the button read by visible_4 is hidden.
    assertFalse(toolbar.visible_4());
    // Choosing a side after the edit returns the status to plain conflict.
    toolbar.action_1();
    assertEquals(RuleImportStatus.TC_CONFLICT, entry.getStatus(), "a side chosen after an edit leaves a plain conflict");
    assertEquals(RuleImportSide.TC_EXISTING, entry.getChosenSide());
    // Edits the importing side again and commits unchanged; the last assertion shows the earlier
    // "Age" is still in it.
    toolbar().action_7();
    LocationBase.getTopLocation().commit();

    // Importing the remaining rules applies the entry's resolution to the draft.
    details.getpageHelper().importAllRemainingRules(details.getimportTask());
    assertEquals(RuleImportStatus.TC_IMPORTEDEDITEDCONFLICT, entry.getStatus());
    // The importing side's variables replace the draft's: extra is gone and gone is back, in the
    // exported order.
    assertEquals(List.of("age", "limit", "gone"), draft.getVariables().stream().map(RuleVariable::getName).collect(Collectors.toList()),
        "the edited importing version replaces the draft's content");
    assertEquals("Age", draft.getVariables().get(0).getDescription());
  }

  @Test
  void variablesPairByNameAndActionsByKeyAsEqualModifiedAddedOrRemoved() {
    // Two bare versions, outside setUp's import; the controller compares them directly, and left's
    // values print first.
    RuleVersion left = new RuleVersion(new Rule(ExportImportPagesTest.TYPE, "left"));
    RuleVersion right = new RuleVersion(new Rule(ExportImportPagesTest.TYPE, "right"));
    variable(left, "a", null, new CodeExpressionFragment("1"));
    variable(left, "b", null, new CodeExpressionFragment("2"));
    variable(right, "b", "two", new CodeExpressionFragment("2"));
    // Right lists b before a, gives b a description and gives a a template expression instead of
    // code.
    variable(right, "a", null, new TemplateExpressionFragment("1"));
    action(left, RuleActionKey.TC_REJECT, new CodeExpressionFragment("m"));
    action(right, RuleActionKey.TC_WARN, new CodeExpressionFragment("w"));
    action(right, RuleActionKey.TC_REJECT, new CodeExpressionFragment("m"));
    RuleVersionComparisonController controller = new RuleVersionComparisonController(left, right);
    // b pairs as MOD for its description; a, whose position crosses b's, comes out as a DELETE and
    // an ADD rather than one pair.
    assertEquals("a DELETE, b MOD, a ADD", pairs(controller.getVariableDiffs(), RuleVariable::getName), "a moved variable is removed and added");

    List<RuleMatchableDiffPair<Object>> actions = controller.getCommandDefinitionDiffs();
    // Left has Reject; right has Warn, then Reject. Warn is added, and Reject pairs by key as
    // modified though its message is the same.
    assertEquals("Warn ADD, Reject MOD", pairs(actions, (RuleCommandDefinition action) -> action.getRuleActionKey().getDisplayName()));
    RuleMatchableDiffPair<RuleCommandDefinition> added = (RuleMatchableDiffPair) actions.get(0);
    RuleMatchableDiffPair<RuleCommandDefinition> moved = (RuleMatchableDiffPair) actions.get(1);
    // Added Warn has no left side, so the left sequence is null; its right order 0 shows as 1.
    assertEquals("BizRules.Import.Comparison.Sequence: null | 1 *", text(GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement.getSequenceRow(added)));
    assertEquals(List.of("message: null | w *"), GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement.getRows(added).stream()
        .map(RuleComparisonPagesTest::text).collect(Collectors.toList()));
    // Reject's order 0 and 1 show as 1 and 2, marking the sequence row, while its message row
    // stays unmarked.
    assertEquals("BizRules.Import.Comparison.Sequence: 1 | 2 *", text(GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement.getSequenceRow(moved)));
    assertEquals("message: m | m", text(GWRuleMatchableDiffPairRuleCommandDefinitionEnhancement.getRows(moved).get(0)));

    // fill mutates left and returns it, so both sides are one object and every pair is NONE.
    RuleVersionComparisonController same = new RuleVersionComparisonController(fill(left), left);
    // a and b come first, then fill's three variables; actions are the earlier Reject, then fill's
    // Reject and Warn.
    assertEquals("a NONE, b NONE, age NONE, limit NONE, gone NONE", pairs(same.getVariableDiffs(), RuleVariable::getName));
    assertEquals("Reject NONE, Reject NONE, Warn NONE", pairs(same.getCommandDefinitionDiffs(), (RuleCommandDefinition action) -> action.getRuleActionKey().getDisplayName()));
    assertFalse(text(same.getConditionRow()).endsWith("*"));

    // A new version of left's rule holding only b, whose expression is null.
    RuleVersion untyped = new RuleVersion(left.getRule());
    variable(untyped, "b", "two", null);
    RuleMatchableDiffPair<Object> typed = new RuleVersionComparisonController(untyped, right).getVariableDiffs().get(0);
    // Left's null expression against right's code "2" prints null and marks the row.
    assertEquals("BizRules.RuleVariableLV.Expression: null | 2 *", text(GWRuleMatchableDiffPairRuleVariableEnhancement.getExpressionRow((RuleMatchableDiffPair) typed)),
        "an existing variable with no expression yet differs from a typed one");
  }
}
