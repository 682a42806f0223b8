/*
 * Tests the popups that edit the nested operands of a business-rules condition line: contains,
 * count, sum, lookup and property reference. setUp resets the bean store, the location stack and
 * the plugin registry, then pushes a rule version details popup as the base location. Most tests
 * build a line whose left operand is the fragment under test, reach its nested cell through the
 * ConditionBuilderPagesTest helpers, and fire the cell's action, which pushes the popup as the top
 * location. Expression objects wrap that location; each must get its initialValue results set
 * before other calls read them. Tests end with afterCommit or afterCancel and check the fragment,
 * its display text and the row's errors.
 */
package pcf;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.guidewire.pl.web.codegen.LocationBase;
import com.guidewire.pl.web.codegen.ScopeBase;

import entity.CodeExpressionFragment;
import entity.ContainsExpressionFragment;
import entity.CountExpressionFragment;
import entity.ExpressionFragment;
import entity.LookupExpressionFragment;
import entity.PropertyReferenceExpressionFragment;
import entity.Rule;
import entity.RuleCommandDefinition;
import entity.RuleCommandParameter;
import entity.RuleConditionLine;
import entity.RuleLookupParameterDef;
import entity.RuleVersion;
import entity.SumExpressionFragment;

import gw.bizrules.IBizRulesPlugin;
import gw.bizrules.pcf.CommandDefinitionUIConfig.CommandParameterUIConfig;
import gw.bizrules.pcf.ConditionBuilderController;
import gw.bizrules.pcf.ExpressionFragmentHolder;
import gw.bizrules.pcf.GWExpressionFragmentEnhancement;
import gw.bizrules.pcf.NestedInputConfig;
import gw.bizrules.pcf.RuleCommandParameterHolder;
import gw.bizrules.pcf.RuleConditionLineHolder;
import gw.bizrules.pcf.TextExpressionFragmentHolder;
import gw.lang.reflect.TypeSystem;
import gw.pl.persistence.core.Bean;
import gw.plugin.Plugins;
import gw.plugin.bizrules.BizRulesPlugin;
import gw.plugin.lookup.LookupMetaColumn;
import gw.plugin.lookup.LookupMetadata;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pcfc.expressions.ConditionBuilderLVExpressions;
import pcfc.expressions.ConditionBuilderPanelSetExpressions.ConditionBuilderPanelSetExpressionsImpl;
import pcfc.expressions.ConditionEnabledDVExpressions.ConditionEnabledDVExpressionsImpl;
import pcfc.expressions.ConditionValidationToolbarButtonSetExpressions.ConditionValidationToolbarButtonSetExpressionsImpl;
import pcfc.expressions.ContainsExpressionPopupExpressions.ContainsExpressionPopupExpressionsImpl;
import pcfc.expressions.CountExpressionPopupExpressions.CountExpressionPopupExpressionsImpl;
import pcfc.expressions.ExpressionFragCell_nestedExpressions.ExpressionFragCellExpressionsImpl;
import pcfc.expressions.LookupExpressionPopupExpressions;
import pcfc.expressions.LookupExpressionPopupExpressions.LookupExpressionPopupExpressionsImpl;
import pcfc.expressions.PropertyReferencePopupExpressions.PropertyReferencePopupExpressionsImpl;
import pcfc.expressions.SumExpressionPopupExpressions.SumExpressionPopupExpressionsImpl;

import typekey.RuleConditionType;
import typekey.RuleOperator;

class ExpressionPopupsPagesTest {
  /**
   * Error key for a missing value; error assertions compare arrays of such keys, where arguments
   * appear in parentheses after the key.
   */
  static final String REQUIRED = "BizRules.Expression.Validation.Required";

  /**
   * Shared by every call to cell(). Each call appends a line and builds a controller over all
   * lines, but reads row 0, so a test that opens several cells must clear this list between them.
   */
  List<RuleConditionLine> lines = new ArrayList<>();
  /**
   * Set by the latest cell() call; tests read value_49 from it to see the operand's errors as the
   * outer condition row shows them.
   */
  ConditionBuilderLVExpressions.IteratorEntryExpressionsImpl row;
  /**
   * The rule whose version backs every popup; the lookup tests check that the same instance
   * reaches the popup's "rule" variable and the plugin.
   */
  Rule rule = new Rule(typekey.Rule.TC_VALIDATIONRULE, "r");
  /**
   * Registered as the rules plugin so the lookup test can read which rules it was asked to open a
   * create-lookup page for.
   */
  BizRulesPlugin plugin = new BizRulesPlugin();
  /**
   * Two input columns, State then Age, so the lookup popup lists two inputs (indexes 0 and 1) and
   * its row shows "State, Age".
   */
  LookupMetadata rates = new LookupMetadata("rates", "Rates", "Rate by state and age",
      new LookupMetaColumn("Rate", TypeSystem.get(BigDecimal.class)),
      List.of(new LookupMetaColumn("State", TypeSystem.get(String.class)), new LookupMetaColumn("Age", TypeSystem.get(Integer.class))));
  LookupMetadata limits = new LookupMetadata("limits", "Limits", "Limit by state", new LookupMetaColumn("Limit", TypeSystem.get(BigDecimal.class)),
      List.of(new LookupMetaColumn("State", TypeSystem.get(String.class))));

  @BeforeEach
  void setUp() {
    // Clearing the store, stack and registry before registering keeps beans, locations and plugins
    // from leaking between tests.
    Bean.resetStore();
    LocationBase.clearStack();
    Plugins.clear();
    Plugins.register(LookupMetadata.class, rates);
    Plugins.register(LookupMetadata.class, limits);
    Plugins.register(IBizRulesPlugin.class, plugin);
    // Pushed last so it sits under every popup a test opens; the lookup helper and the cancel test
    // rely on its rule.
    RuleVersionDetailsPopup.push(new RuleVersion(rule), true);
  }

  /** The nested cell of a condition line whose left operand is the fragment. */
  ExpressionFragCellExpressionsImpl cell(ExpressionFragment operand) {
    RuleConditionLine line = new RuleConditionLine();
    line.setLeftOperand(operand);
    // IS NOT NULL needs no right operand, so any error the row reports comes from the left operand
    // alone.
    line.setOperator(RuleOperator.TC_ISNOTNULL);
    lines.add(line);
    // The two symbols are the suggestions that the popups' autocompletes offer in later
    // assertions.
    ConditionBuilderController controller = new ConditionBuilderController(RuleConditionType.TC_BASIC, lines, true,
        gw.bizrules.pcf.ExpressionInputMode.expressionModes(), List.of("driver", "driverAge"));
    // Always row 0, the first line in lines; without clearing lines this is an earlier test step's
    // line.
    row = ConditionBuilderPagesTest.row(ConditionBuilderPagesTest.list(ConditionBuilderPagesTest.panel(controller)), 0);
    ExpressionFragCell_nested section = new ExpressionFragCell_nested();
    // Fills the nested cell's required values from the row; the cell's expressions are built only
    // after this.
    row.def_onEnter_21(section);
    ExpressionFragCellExpressionsImpl cell = new ExpressionFragCellExpressionsImpl(section);
    // The cell's input config must be set before label_6, value_3 or action_5 use it.
    cell.setinputConfig(cell.initialValue_0());
    return cell;
  }

  /** Opens the popup of the operand from its cell. */
  LocationBase open(ExpressionFragment operand) {
    // action_5 pushes the operand's popup, which becomes the top location.
    cell(operand).action_5();
    return LocationBase.getTopLocation();
  }

  CountExpressionPopupExpressionsImpl count(CountExpressionFragment fragment) {
    CountExpressionPopupExpressionsImpl popup = new CountExpressionPopupExpressionsImpl(open(fragment));
    // The embedded controller has to be set before visibility, label or commit calls read it.
    popup.setinitializedController(popup.initialValue_0());
    return popup;
  }

  /** Adds a line to the popup's embedded condition builder: left operand as a formula, and the operator. */
  static RuleConditionLineHolder addLine(ConditionBuilderPanelSet panel, String left, RuleOperator operator) {
    // Adds a fresh line holder to the popup's embedded builder, given no existing holders; it
    // lives only in the popup until commit writes it back.
    RuleConditionLineHolder line = (RuleConditionLineHolder) new ConditionBuilderPanelSetExpressionsImpl(panel)
        .toCreateAndAdd_6(new RuleConditionLineHolder[0]);
    ((TextExpressionFragmentHolder) line.getLeftOperandHolder()).setFragmentProp(new CodeExpressionFragment(left));
    line.setLineOperator(operator);
    return line;
  }

  static String[] errors(ValidationPopupErrorsInputSet section) {
    // The errors input set keeps the error keys it shows as a String array under "argsErrors".
    return (String[]) section.requireValues.get("argsErrors");
  }

  LookupExpressionPopupExpressionsImpl lookup(LookupExpressionFragment fragment) {
    // The lookup popup is opened from a command parameter rather than a condition cell, with a
    // no-op setter, an always-true check and the same two symbols.
    NestedInputConfig config = (NestedInputConfig) ExpressionFragmentHolder.forFragment(fragment, f -> { }, () -> true, List.of("driver", "driverAge"));
    // The parameter's UI config allows only the LOOKUP mode, and its definition belongs to a
    // version of the shared rule.
    config.pushPopupFromCommandParameter(new RuleCommandParameterHolder(new RuleCommandParameter(new RuleCommandDefinition(new RuleVersion(rule)), "rate"),
        new CommandParameterUIConfig("rate", "Rate", true, true, List.of(gw.bizrules.pcf.ExpressionInputMode.LOOKUP)), List.of()));
    LookupExpressionPopupExpressionsImpl popup = new LookupExpressionPopupExpressionsImpl(LocationBase.getTopLocation());
    popup.setupdateMetaDataMap(popup.initialValue_0());
    popup.settargetLookup(popup.initialValue_1());
    popup.afterEnter_61();
    return popup;
  }

  static LookupExpressionPopupExpressions.IteratorEntry2ExpressionsImpl input(LookupExpressionPopupExpressionsImpl popup, int index) {
    // Wraps input number index of the selected table, from value_57, in a scope over the top
    // location; for rates 0 is State and 1 is Age.
    return new LookupExpressionPopupExpressions.IteratorEntry2ExpressionsImpl(new ScopeBase(LocationBase.getTopLocation(), popup.value_57()[index]));
  }

  @Test
  void aNestedOperandOpensThePopupOfItsKindAndACommandParameterOpensItInItsRule() {
    // Map.of has no fixed iteration order, which is harmless because each pass opens its own cell
    // after lines is cleared.
    Map<ExpressionFragment, Class<?>> popups = Map.of(new ContainsExpressionFragment(), ContainsExpressionPopup.class,
        new CountExpressionFragment(), CountExpressionPopup.class, new SumExpressionFragment(), SumExpressionPopup.class,
        new LookupExpressionFragment(), LookupExpressionPopup.class, new PropertyReferenceExpressionFragment(), PropertyReferencePopup.class);
    popups.forEach((fragment, popup) -> {
      ExpressionFragCellExpressionsImpl cell = cell(fragment);
      assertEquals("BizRules.NestedInput.Edit", cell.label_6());
      cell.action_5();
      assertInstanceOf(popup, LocationBase.getTopLocation());
      // The property reference popup holds the cell's config under "fragment"; the other popups
      // hold it under "fragHolder".
      assertSame(cell.getinputConfig(), LocationBase.getTopLocation().variables.get(popup == PropertyReferencePopup.class ? "fragment" : "fragHolder"));
      // Makes the next cell() read the new line at row 0.
      lines.clear();
    });
    CountExpressionFragment count = new CountExpressionFragment();
    count.setIterable(new CodeExpressionFragment("driver.Vehicles"));
    count.setConditionDisabled(true);
    // With the condition disabled, the count's text shows the iterable and AllElements instead of
    // a condition.
    assertEquals("BizRules.NestedInput.LabelAndText(BizRules.ExpressionInputMode.COUNT, "
        + "BizRules.ExpressionFragment.CountExpressionFragment(driver.Vehicles, BizRules.FilteredIterable.AllElements))", cell(count).value_3());

    // Opening from a command parameter still yields the lookup popup, with the parameter's rule as
    // its "rule" variable.
    lookup(new LookupExpressionFragment());
    assertInstanceOf(LookupExpressionPopup.class, LocationBase.getTopLocation());
    assertSame(rule, LocationBase.getTopLocation().variables.get("rule"));
  }

  @Test
  void containsEditsItsNestedConditionInTheEmbeddedBuilderAndTheCommitWritesIt() {
    ContainsExpressionFragment contains = new ContainsExpressionFragment();
    ContainsExpressionPopupExpressionsImpl popup = new ContainsExpressionPopupExpressionsImpl(open(contains));
    popup.setinitializedController(popup.initialValue_0());
    assertEquals("BizRules.ExpressionInputMode.CONTAINS", ContainsExpressionPopupExpressionsImpl.title_9(popup.getfragHolder()));
    assertEquals("BizRules.NestedInput.Description.CONTAINS", popup.label_4());
    // The button label reads OK until the location starts editing, then Update.
    assertEquals("Button.OK", popup.label_1());
    LocationBase.getTopLocation().startEditing();
    assertEquals("Button.Update", popup.label_1());
    ConditionBuilderPanelSet panel = new ConditionBuilderPanelSet();
    // The embedded panel receives the popup's own controller as its "controller" value.
    popup.def_onEnter_5(panel);
    assertSame(popup.getinitializedController(), panel.requireValues.get("controller"));
    addLine(panel, "element.Make", RuleOperator.TC_ISNOTNULL);
    // Lines added in the popup do not reach the fragment before commit.
    assertTrue(contains.getLines().isEmpty());

    // The commit copies the builder's lines into the fragment, and the outer row then reports no
    // errors.
    popup.afterCommit_8(null);
    assertEquals("BizRules.ExpressionFragment.ContainsExpressionFragment(element.Make is not empty)",
        GWExpressionFragmentEnhancement.getDisplayText(contains));
    assertArrayEquals(new String[0], row.value_49());
  }

  @Test
  void countTakesTheIterableTheFilterSwitchAndTheNestedCondition() {
    CountExpressionFragment fragment = new CountExpressionFragment();
    CountExpressionPopupExpressionsImpl popup = count(fragment);
    assertEquals("BizRules.ExpressionInputMode.COUNT", CountExpressionPopupExpressionsImpl.title_27(popup.getfragHolder()));
    // Only the iterable input shows until the iterable is set.
    assertFalse(popup.visible_15(), "the rest waits for the iterable");
    ValidationPopupErrorsInputSet iterableErrors = new ValidationPopupErrorsInputSet();
    popup.def_onEnter_13(iterableErrors);
    assertArrayEquals(new String[] {REQUIRED}, errors(iterableErrors));
    // The iterable input suggests the outer symbols that start with "dri".
    assertEquals(List.of("driver", "driverAge"), popup.autoComplete_11().getSuggestions("dri"));
    // The input conversion trims the text, so " driver.Vehicles " reads back as "driver.Vehicles".
    popup.defaultSetter_9(popup.inputConversion_6(" driver.Vehicles "));
    assertEquals("driver.Vehicles", popup.outputConversion_7(popup.value_8()));
    assertTrue(popup.visible_15());
    // Each element of the iterable is named "element" in the nested condition.
    assertEquals("BizRules.FilteredIterable.ElementType(element, driver.Vehicles)", popup.label_19());

    ConditionEnabledDV dv = new ConditionEnabledDV();
    popup.def_onEnter_20(dv);
    ConditionEnabledDVExpressionsImpl enabled = new ConditionEnabledDVExpressionsImpl(dv);
    // The switch is the condition-disabled flag: false keeps the filter condition; true means all
    // elements, as its true label says.
    assertFalse(enabled.value_0());
    assertEquals("BizRules.FilteredIterable.AllElements", enabled.trueLabel_4());
    assertEquals("BizRules.FilteredIterable.ElementsMeetingCondition", enabled.falseLabel_3());
    assertTrue(popup.visible_22());
    ConditionBuilderPanelSet panel = new ConditionBuilderPanelSet();
    popup.def_onEnter_23(panel);
    addLine(panel, "element.Year", RuleOperator.TC_ISNULL);
    // The iterable stays on the popup's holder until commit.
    assertNull(fragment.getIterable());

    popup.afterCommit_26(null);
    assertEquals("BizRules.ExpressionFragment.CountExpressionFragment(driver.Vehicles, element.Year is empty)",
        GWExpressionFragmentEnhancement.getDisplayText(fragment));
  }

  @Test
  void sumAlsoTakesTheNumericTransformOnceTheIterableIsValid() {
    SumExpressionFragment fragment = new SumExpressionFragment();
    SumExpressionPopupExpressionsImpl popup = new SumExpressionPopupExpressionsImpl(open(fragment));
    popup.setinitializedController(popup.initialValue_0());
    // The transform section is unavailable until a valid iterable is set.
    assertFalse(popup.available_15());
    popup.defaultSetter_9(popup.inputConversion_6("driver.Vehicles"));
    assertTrue(popup.available_15());
    // The rest stays hidden until the numeric transform is given.
    assertFalse(popup.visible_26());
    ValidationPopupErrorsInputSet transformErrors = new ValidationPopupErrorsInputSet();
    popup.def_onEnter_24(transformErrors);
    assertArrayEquals(new String[] {REQUIRED}, errors(transformErrors));
    // The transform input offers only the element variable, not the outer symbols.
    assertEquals(List.of("element"), popup.autoComplete_21().getSuggestions("el"));
    popup.defaultSetter_19(popup.inputConversion_16("element.Premium"));
    assertEquals("element.Premium", popup.outputConversion_17(popup.value_18()));
    assertTrue(popup.visible_26());
    assertEquals("BizRules.FilteredIterable.ElementType(element, driver.Vehicles)", popup.label_30());
    ConditionEnabledDV dv = new ConditionEnabledDV();
    popup.def_onEnter_31(dv);
    // Disabling the condition hides the nested builder.
    new ConditionEnabledDVExpressionsImpl(dv).defaultSetter_1(true);
    assertFalse(popup.visible_33());

    popup.afterCommit_37(null);
    assertEquals("BizRules.ExpressionFragment.SumExpressionFragment(element.Premium, driver.Vehicles, BizRules.FilteredIterable.AllElements)",
        GWExpressionFragmentEnhancement.getDisplayText(fragment));
  }

  @Test
  void lookupSelectsATableAndMapsItsInputsToSymbols() {
    LookupExpressionFragment fragment = new LookupExpressionFragment();
    LookupExpressionPopupExpressionsImpl popup = lookup(fragment);
    // With no table chosen, every registered table is listed, limits before rates.
    assertEquals(List.of(limits, rates), popup.value_31());
    assertFalse(popup.visible_58());
    assertFalse(popup.visible_4());
    var table = new LookupExpressionPopupExpressions.IteratorEntryExpressionsImpl(new ScopeBase(LocationBase.getTopLocation(), rates));
    assertTrue(table.visible_13());
    // Row columns: table name, result column, result type, inputs joined by ", ", and the
    // description.
    assertEquals(List.of("Rates", "Rate", "BigDecimal", "State, Age", "Rate by state and age"),
        List.of(table.value_17(), table.value_20(), table.value_23(), table.value_26(), table.value_28()));
    table.action_14();
    assertEquals(List.of(rates), popup.value_31());
    assertTrue(table.visible_15());
    table.action_16();
    assertEquals(List.of(limits, rates), popup.value_31());
    table.action_14();
    // The target lookup is reread after the selection so the input section becomes visible.
    popup.settargetLookup(popup.initialValue_1());
    assertTrue(popup.visible_58());
    assertEquals("Rates", popup.label_32());
    assertEquals("Rate by state and age", popup.value_33());

    var state = input(popup, 0);
    assertEquals("State", state.value_42());
    assertEquals(List.of("driver", "driverAge"), state.autoComplete_49().getSuggestions("d"));
    state.defaultSetter_47("driver");
    state.onChange_45();
    // A known symbol leaves the input with no errors, as null.
    assertNull(state.value_55());
    var age = input(popup, 1);
    age.defaultSetter_47("driverAge");
    age.onChange_45();

    assertTrue(popup.visible_6());
    // The create-lookup action records the popup's rule in the plugin.
    popup.action_7();
    assertEquals(List.of(rule), plugin.getCreateLookupPageVisits());
    // beforeCommit runs before afterCommit, as on a real commit, and the text lists each input
    // with its symbol.
    popup.beforeCommit_64(null);
    popup.afterCommit_60(null);
    assertEquals("BizRules.ExpressionFragment.LookupExpressionFragment(rates, State = driver, Age = driverAge)",
        GWExpressionFragmentEnhancement.getDisplayText(fragment));
  }

  @Test
  void lookupWarnsOfUpdatedMetadataKeepsTheSymbolsOfKeptColumnsAndCancelDiscards() {
    LookupExpressionFragment fragment = new LookupExpressionFragment();
    fragment.setTableID("rates");
    RuleLookupParameterDef state = new RuleLookupParameterDef("State", "String");
    state.setSymbol("driver");
    // Only State is stored while rates also has Age, so the popup warns that the table's metadata
    // changed.
    fragment.setParameters(List.of(state));
    LookupExpressionPopupExpressionsImpl popup = lookup(fragment);
    assertTrue(popup.visible_4());
    assertEquals("BizRules.LookupExpression.MetadataUpdated(rates)", popup.label_5());
    // The kept State column keeps its stored symbol.
    assertEquals("driver", input(popup, 0).value_46());
    input(popup, 0).defaultSetter_47("driverAge");
    popup.beforeCancel_63();
    popup.afterCancel_59();
    assertSame(state, fragment.getParameters().get(0));
    assertEquals("driver", state.getSymbol());
    assertEquals(List.of(state), Bean.all(RuleLookupParameterDef.class));
    List<RuleLookupParameterDef> parameters = fragment.getParameters();
    // A fresh rule version is pushed for the second round.
    RuleVersionDetailsPopup.push(new RuleVersion(rule), true);
    popup = lookup(fragment);
    // Choosing limits drops the metadata warning.
    new LookupExpressionPopupExpressions.IteratorEntryExpressionsImpl(new ScopeBase(LocationBase.getTopLocation(), limits)).action_14();
    assertFalse(popup.visible_4(), "another table drops the warning");
    popup.beforeCommit_64(null);
    popup.afterCommit_60(null);
    // The popup's commit is followed by cancelling the enclosing edit, which the next assertions
    // show restores the table id, the same parameter list and the symbol.
    LocationBase.getTopLocation().commit();
    LocationBase.getTopLocation().cancel();
    assertEquals("rates", fragment.getTableID(), "cancelling the edit puts back the table");
    assertSame(parameters, fragment.getParameters());
    assertEquals("driver", state.getSymbol());
  }

  @Test
  void aPropertyReferenceIsEditedAsAPathWithItsValidation() {
    PropertyReferencePopupExpressionsImpl popup = new PropertyReferencePopupExpressionsImpl(open(new PropertyReferenceExpressionFragment()));
    // The title comes from the popup's "fragment" variable.
    assertEquals("BizRules.ExpressionInputMode.PROPERTY_REFERENCE", PropertyReferencePopupExpressionsImpl.title_10(popup.getfragment()));
    ValidationPopupErrorsInputSet errors = new ValidationPopupErrorsInputSet();
    popup.def_onEnter_8(errors);
    assertArrayEquals(new String[] {REQUIRED}, errors(errors));
    assertEquals(List.of("driver", "driverAge"), popup.autoComplete_6().getSuggestions("dr"));
    popup.defaultSetter_4(popup.inputConversion_1(" driver.Vehicle.Year "));
    assertEquals("driver.Vehicle.Year", popup.outputConversion_2(popup.value_3()));
    // Unlike the other popups, this one edits the line's left operand in place: the value is the
    // same object.
    assertSame(popup.value_3(), lines.get(0).getLeftOperand());
    // Validation is recomputed each time the errors set is entered, so it is entered again after
    // every change.
    popup.def_onEnter_8(errors);
    assertArrayEquals(new String[0], errors(errors));
    // "car" is not one of the two symbols, so it is an unknown symbol; "driver..Year" has an empty
    // step and is invalid.
    popup.defaultSetter_4(popup.inputConversion_1("car.Year"));
    popup.def_onEnter_8(errors);
    assertArrayEquals(new String[] {"BizRules.Expression.Validation.UnknownSymbol(car)"}, errors(errors));
    popup.defaultSetter_4(popup.inputConversion_1("driver..Year"));
    popup.def_onEnter_8(errors);
    assertArrayEquals(new String[] {"BizRules.Expression.Validation.Invalid(driver..Year)"}, errors(errors));
  }

  @Test
  void theValidationToolbarShowsOrHidesTheErrorsOfThePopupScope() {
    CountExpressionPopupExpressionsImpl popup = count(new CountExpressionFragment());
    ConditionValidationToolbarButtonSet section = new ConditionValidationToolbarButtonSet();
    // The toolbar is entered from the count popup, whose missing iterable gives it a required
    // error.
    popup.toolbarButtonSet_onEnter_2(section);
    ConditionValidationToolbarButtonSetExpressionsImpl toolbar = new ConditionValidationToolbarButtonSetExpressionsImpl(section);
    // With errors in scope the toolbar is available and shows the enable button; the disable
    // button is hidden.
    assertTrue(toolbar.available_0());
    assertTrue(toolbar.visible_1());
    assertFalse(toolbar.visible_5());
    assertEquals("BizRules.ConditionBuilderPanelSet.Toolbar.EnableValidation", toolbar.label_3());
    // Each action swaps which of the two buttons shows.
    toolbar.action_2();
    assertFalse(toolbar.visible_1());
    assertTrue(toolbar.visible_5());
    assertEquals("BizRules.ConditionBuilderPanelSet.Toolbar.DisableValidation", toolbar.label_7());
    toolbar.action_6();
    assertTrue(toolbar.visible_1());

    // A valid iterable leaves no errors, so the toolbar becomes unavailable and reads NoErrors.
    popup.defaultSetter_9(popup.inputConversion_6("driver.Vehicles"));
    assertFalse(toolbar.available_0());
    assertFalse(toolbar.visible_1());
    assertEquals("BizRules.ConditionBuilderPanelSet.Toolbar.NoErrors", toolbar.label_3());
  }

  @Test
  void cancelLeavesTheFragmentAsItWasAndACommitReplacesItsLines() {
    CountExpressionFragment fragment = new CountExpressionFragment();
    CountExpressionPopupExpressionsImpl popup = count(fragment);
    ConditionBuilderPanelSet panel = new ConditionBuilderPanelSet();
    popup.def_onEnter_23(panel);
    addLine(panel, "element.Year", RuleOperator.TC_ISNULL);
    popup.defaultSetter_9(popup.inputConversion_6("driver.Vehicles"));
    popup.afterCommit_26(null);
    RuleConditionLine committed = fragment.getLines().get(0);
    // An expected fragment with the same iterable and committed line, compared through equalsTo.
    CountExpressionFragment before = new CountExpressionFragment();
    before.setIterable(new CodeExpressionFragment("driver.Vehicles"));
    before.getLines().add(committed);
    assertTrue(before.equalsTo(fragment));

    popup = count(fragment);
    popup.defaultSetter_9(popup.inputConversion_6("driver.Claims"));
    // The controller holds copies of the fragment's lines, so editing a copy does not touch the
    // committed line.
    RuleConditionLineHolder copy = popup.getinitializedController().getConditionLineHolders().get(0);
    copy.setLineOperator(RuleOperator.TC_ISNOTNULL);
    // Cancelling drops the new iterable and the edited copy and deletes the copies from the store.
    popup.afterCancel_25();
    assertEquals(List.of(committed), fragment.getLines());
    assertEquals(RuleOperator.TC_ISNULL, committed.getOperator());
    assertTrue(before.equalsTo(fragment));
    assertFalse(Bean.all(RuleConditionLine.class).contains(copy.getLine()), "the copies are deleted");

    popup = count(fragment);
    popup.defaultSetter_9(popup.inputConversion_6("driver.Claims"));
    // A commit with a new iterable replaces the lines, deleting the old committed line from the
    // store.
    popup.afterCommit_26(null);
    assertFalse(before.equalsTo(fragment));
    assertFalse(Bean.all(RuleConditionLine.class).contains(committed));
  }

  @Test
  void aPopupOpenedInsideAnotherOffersTheElementOnceAndTheOuterCancelUndoesItsCommit() {
    ContainsExpressionFragment inner = new ContainsExpressionFragment();
    CountExpressionFragment fragment = new CountExpressionFragment();
    RuleConditionLine line = new RuleConditionLine();
    // The line has an order number and a contains operand, so the count popup's builder shows it
    // with its own nested cell.
    line.setOrderNumber(1);
    line.setLeftOperand(inner);
    fragment.getLines().add(line);
    CountExpressionPopupExpressionsImpl popup = count(fragment);
    ConditionBuilderPanelSet panel = new ConditionBuilderPanelSet();
    popup.def_onEnter_23(panel);
    ExpressionFragCell_nested section = new ExpressionFragCell_nested();
    // Reaches the nested cell of the inner line through the popup's embedded panel instead of the
    // outer condition.
    ConditionBuilderPagesTest.row(ConditionBuilderPagesTest.list(new ConditionBuilderPanelSetExpressionsImpl(panel)), 0).def_onEnter_21(section);
    ExpressionFragCellExpressionsImpl cell = new ExpressionFragCellExpressionsImpl(section);
    cell.setinputConfig(cell.initialValue_0());
    cell.action_5();
    ContainsExpressionPopupExpressionsImpl innerPopup = new ContainsExpressionPopupExpressionsImpl(LocationBase.getTopLocation());
    innerPopup.setinitializedController(innerPopup.initialValue_0());
    ConditionBuilderPanelSet innerPanel = new ConditionBuilderPanelSet();
    innerPopup.def_onEnter_5(innerPanel);
    RuleConditionLineHolder added = addLine(innerPanel, "element.Make", RuleOperator.TC_ISNOTNULL);
    // Inside the inner popup the element variable is offered once, though both popups define it.
    assertEquals(List.of("element"), ((TextExpressionFragmentHolder) added.getLeftOperandHolder()).getAutocompleteHandler().getSuggestions("el"));
    innerPopup.afterCommit_8(null);
    // Cancelling the outer popup undoes the inner commit: the operand is the same contains
    // fragment, still with no lines.
    popup.afterCancel_25();
    assertSame(inner, line.getLeftOperand());
    assertTrue(inner.getLines().isEmpty());
  }

  @Test
  void anInvalidIterableHidesTheRestAndMarksTheCommittedOperand() {
    CountExpressionFragment fragment = new CountExpressionFragment();
    CountExpressionPopupExpressionsImpl popup = count(fragment);
    // The unbalanced parenthesis makes the iterable invalid, which hides the rest of the popup.
    popup.defaultSetter_9(popup.inputConversion_6("driver.Vehicles("));
    assertArrayEquals(new String[] {"BizRules.Expression.Validation.Invalid(driver.Vehicles()"}, popup.getfragHolder().validateIterable());
    assertFalse(popup.visible_15());
    // Before commit the fragment has no iterable, so the row still reports it as required.
    assertArrayEquals(new String[] {REQUIRED}, row.value_49(), "the operand still has no iterable");
    // After commit the row reports the invalid iterable instead.
    popup.afterCommit_26(null);
    assertArrayEquals(new String[] {"BizRules.Expression.Validation.Invalid(driver.Vehicles()"}, row.value_49());
  }

  @Test
  void aLookupInputWithoutAKnownSymbolIsAnErrorOfTheInputAndOfTheOperand() {
    LookupExpressionFragment fragment = new LookupExpressionFragment();
    ExpressionFragCellExpressionsImpl cell = cell(fragment);
    // A lookup with no table is a required error on the operand.
    assertArrayEquals(new String[] {REQUIRED}, row.value_49(), "no table yet");
    cell.action_5();
    LookupExpressionPopupExpressionsImpl popup = new LookupExpressionPopupExpressionsImpl(LocationBase.getTopLocation());
    // The target lookup is not set here; a table is chosen through its row action.
    popup.setupdateMetaDataMap(popup.initialValue_0());
    popup.afterEnter_61();
    new LookupExpressionPopupExpressions.IteratorEntryExpressionsImpl(new ScopeBase(LocationBase.getTopLocation(), limits)).action_14();
    var state = input(popup, 0);
    // An input with no symbol has a required error, and its error list shows only after validation
    // errors are switched on.
    assertArrayEquals(new String[] {REQUIRED}, state.value_55());
    assertTrue(state.visible_52());
    assertFalse(state.visible_56(), "shown once the toolbar shows the errors");
    popup.getfragHolder().setShowValidationErrors(true);
    assertTrue(state.visible_56());
    assertTrue(popup.getfragHolder().getHasErrorsInScope());
    state.defaultSetter_47("vehicle");
    state.onChange_45();
    // "vehicle" is neither of the two symbols, so it is an unknown symbol.
    assertArrayEquals(new String[] {"BizRules.Expression.Validation.UnknownSymbol(vehicle)"}, state.value_55());
    popup.afterCommit_60(null);
    // The operand's error wraps the input's error with the column name.
    assertArrayEquals(new String[] {"BizRules.LookupExpression.Validation.Input(State, BizRules.Expression.Validation.UnknownSymbol(vehicle))"},
        row.value_49());
  }

  @Test
  void switchingTheFilterConditionOffIgnoresTheNestedCondition() {
    CountExpressionFragment fragment = new CountExpressionFragment();
    CountExpressionPopupExpressionsImpl popup = count(fragment);
    popup.defaultSetter_9(popup.inputConversion_6("driver.Vehicles"));
    ConditionBuilderPanelSet panel = new ConditionBuilderPanelSet();
    popup.def_onEnter_23(panel);
    // A line without an operator puts an error in the popup scope.
    addLine(panel, "element.Year", null);
    assertTrue(popup.getfragHolder().getHasErrorsInScope(), "a line without operator");
    ConditionEnabledDV dv = new ConditionEnabledDV();
    popup.def_onEnter_20(dv);
    ConditionEnabledDVExpressionsImpl enabled = new ConditionEnabledDVExpressionsImpl(dv);
    // Disabling the condition hides the builder and drops that line's error from the scope.
    enabled.defaultSetter_1(true);
    assertTrue(enabled.value_0());
    assertFalse(popup.visible_22());
    assertFalse(popup.getfragHolder().getHasErrorsInScope());
    popup.afterCommit_26(null);
    // The commit stores the disabled flag, and the row reports no errors.
    assertTrue(fragment.isConditionDisabled());
    assertArrayEquals(new String[0], row.value_49());
    assertEquals("BizRules.ExpressionFragment.CountExpressionFragment(driver.Vehicles, BizRules.FilteredIterable.AllElements)",
        GWExpressionFragmentEnhancement.getDisplayText(fragment));
  }
}
