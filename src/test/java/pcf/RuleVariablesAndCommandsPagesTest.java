/*
 * Exercises the page expressions for a rule version's variables and command definitions: listing,
 * adding, ordering, removing, choosing actions and editing parameters in their input modes.
 * UI_CONFIG gives the Reject action six parameters with their legal modes, and SYMBOLS lists names
 * that templates may reference and variables may not take. setUp resets the static store and
 * location stack, then pushes the details popup in edit mode so pages start editable. Helpers wrap
 * the list view, build a row scope for a holder and walk the detail view's parameter iterator into
 * one validating input per visible parameter. The last helper reads a parameter's validation
 * messages.
 */
package pcf;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.guidewire.pl.web.codegen.LocationBase;
import com.guidewire.pl.web.codegen.ScopeBase;

import entity.BooleanExpressionFragment;
import entity.CodeExpressionFragment;
import entity.CountExpressionFragment;
import entity.Rule;
import entity.RuleCommandDefinition;
import entity.RuleVariable;
import entity.RuleVersion;
import entity.TemplateExpressionFragment;

import gw.bizrules.pcf.CommandDefinitionController;
import gw.bizrules.pcf.CommandDefinitionUIConfig;
import gw.bizrules.pcf.CommandDefinitionUIConfig.CommandParameterUIConfig;
import gw.bizrules.pcf.ExpressionInputMode;
import gw.bizrules.pcf.RuleCommandDefinitionHolder;
import gw.bizrules.pcf.RuleCommandParameterHolder;
import gw.bizrules.pcf.RuleVariableController;
import gw.bizrules.pcf.RuleVariableHolder;
import gw.pl.persistence.core.Bean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pcfc.expressions.CommandDefinitionDV_defaultExpressions;
import pcfc.expressions.CommandParameterInputSet_boolExpressions;
import pcfc.expressions.CommandParameterInputSet_dateExpressions;
import pcfc.expressions.CommandParameterInputSet_nestedExpressions;
import pcfc.expressions.CommandParameterInputSet_templateExpressions;
import pcfc.expressions.CommandParameterInputSet_typekeyExpressions;
import pcfc.expressions.CommandParameterMenuItemSetExpressions;
import pcfc.expressions.RuleCommandDefinitionsListDetailViewExpressions;
import pcfc.expressions.RuleCommandDefinitionsListDetailViewExpressions.RuleCommandDefinitionsListDetailViewExpressionsImpl;
import pcfc.expressions.RuleVariableBuilderExpressionMenuItemSetExpressions;
import pcfc.expressions.RuleVariablesPanelSetExpressions;
import pcfc.expressions.RuleVariablesPanelSetExpressions.RuleVariablesPanelSetExpressionsImpl;
import pcfc.expressions.ValidatingCommandParameterInputSetExpressions.ValidatingCommandParameterInputSetExpressionsImpl;
import pcfc.expressions.VariableExpressionFragCell_formulaExpressions;
import pcfc.expressions.VariableExpressionFragCell_nestedExpressions;

import typekey.RuleActionKey;
import typekey.RuleStatus;

class RuleVariablesAndCommandsPagesTest {
  static final String REQUIRED = "BizRules.Expression.Validation.Required";
  static final List<String> SYMBOLS = List.of("driver", "driverAge");
  /**
   * Each parameter config reads as name, label, required, visible and legal modes, plus an
   * optional typekey range: message is required, source is hidden, and status accepts only draft
   * and approved. Warn has no parameters.
   */
  static final Map<RuleActionKey, CommandDefinitionUIConfig> UI_CONFIG = Map.of(
      RuleActionKey.TC_REJECT, new CommandDefinitionUIConfig(
          new CommandParameterUIConfig("message", "Message", true, true, List.of(ExpressionInputMode.TEMPLATE, ExpressionInputMode.FORMULA)),
          new CommandParameterUIConfig("blocking", "Blocking", false, true, List.of(ExpressionInputMode.BOOLEAN, ExpressionInputMode.FORMULA)),
          new CommandParameterUIConfig("until", "Until", false, true, List.of(ExpressionInputMode.DATE)),
          new CommandParameterUIConfig("status", "Status", false, true, List.of(ExpressionInputMode.TYPEKEY), RuleStatus.TC_DRAFT, RuleStatus.TC_APPROVED),
          new CommandParameterUIConfig("vehicles", "Vehicles", false, true, List.of(ExpressionInputMode.COUNT, ExpressionInputMode.FORMULA)),
          new CommandParameterUIConfig("source", "Source", false, false, List.of(ExpressionInputMode.FORMULA))),
      RuleActionKey.TC_WARN, new CommandDefinitionUIConfig());

  Rule rule = new Rule(typekey.Rule.TC_VALIDATIONRULE, "r");
  RuleVersion version;
  /**
   * One list view is shared by definitions and row, so each row scope sees the same view the
   * expressions were entered with.
   */
  RuleCommandDefinitionsListDetailView listView = new RuleCommandDefinitionsListDetailView();

  @BeforeEach
  void setUp() {
    Bean.resetStore();
    LocationBase.clearStack();
    version = new RuleVersion(rule);
    RuleVersionDetailsPopup.push(version, true);
  }

  RuleCommandDefinitionsListDetailViewExpressionsImpl definitions(CommandDefinitionController controller) {
    // The rule subtype passed here decides which actions filter_26 accepts; AdjustPrice is
    // rejected for a validation rule.
    listView.onEnter(controller, typekey.Rule.TC_VALIDATIONRULE);
    return new RuleCommandDefinitionsListDetailViewExpressionsImpl(listView);
  }

  RuleCommandDefinitionsListDetailViewExpressions.IteratorEntryExpressionsImpl row(RuleCommandDefinitionHolder holder) {
    // Row expressions need a scope pairing the list view with the row's holder, the iterator entry
    // the page would supply.
    return new RuleCommandDefinitionsListDetailViewExpressions.IteratorEntryExpressionsImpl(new ScopeBase(listView, holder));
  }

  /** The parameter inputs that the detail of the definition shows, with their messages. */
  static List<ValidatingCommandParameterInputSetExpressionsImpl> parameters(RuleCommandDefinitionHolder definition) {
    CommandDefinitionDV_default dv = new CommandDefinitionDV_default();
    dv.onEnter(definition);
    List<ValidatingCommandParameterInputSetExpressionsImpl> inputs = new ArrayList<>();
    // value_2 yields the visible parameter holders in config order, so the hidden source gets no
    // input.
    for (RuleCommandParameterHolder parameter : new CommandDefinitionDV_defaultExpressions.CommandDefinitionDVExpressionsImpl(dv).value_2()) {
      ValidatingCommandParameterInputSet section = new ValidatingCommandParameterInputSet();
      // The entry scope passes its parameter to the validating section; setfragHolder must run
      // before any other expression reads the holder.
      new CommandDefinitionDV_defaultExpressions.IteratorEntryExpressionsImpl(new ScopeBase(dv, parameter)).def_onEnter_0(section);
      ValidatingCommandParameterInputSetExpressionsImpl input = new ValidatingCommandParameterInputSetExpressionsImpl(section);
      input.setfragHolder(input.initialValue_0());
      inputs.add(input);
    }
    return inputs;
  }

  static String[] errors(ValidatingCommandParameterInputSetExpressionsImpl input) {
    ValidationErrorsInputSet section = new ValidationErrorsInputSet();
    // The messages section receives the input's errors as a required value, read back as a String
    // array under "errors".
    input.def_onEnter_14(section);
    return (String[]) section.requireValues.get("errors");
  }

  RuleCommandDefinitionHolder reject() {
    // A fresh controller adds the definition to the version, and choosing Reject gives it that
    // action's configured parameters.
    RuleCommandDefinitionHolder definition = new CommandDefinitionController(version, UI_CONFIG, SYMBOLS).addCommandDefinition();
    definition.setRuleActionKey(RuleActionKey.TC_REJECT);
    return definition;
  }

  @Test
  void theDefinitionsAreListedInOrderAndTheSelectedOneTakesAnActionOfTheSubtypeWithItsMessagesAndDetail() {
    CommandDefinitionController controller = new CommandDefinitionController(version, UI_CONFIG, SYMBOLS);
    RuleCommandDefinitionsListDetailViewExpressionsImpl view = definitions(controller);
    // With no row selected the action picker is not editable.
    assertFalse(view.editable_22(), "no row selected");
    RuleCommandDefinitionHolder first = view.toCreateAndAdd_18();
    // startChecked_21 follows the latest added or moved row: first is checked right after creation
    // but not once two more rows are added.
    assertTrue(view.startChecked_21(first));
    RuleCommandDefinitionHolder second = view.toCreateAndAdd_18();
    RuleCommandDefinitionHolder third = view.toCreateAndAdd_18();
    assertFalse(view.startChecked_21(first));

    view.setcommandDefinition(first);
    assertTrue(view.editable_22());
    assertEquals(List.of(RuleActionKey.TC_REJECT, RuleActionKey.TC_WARN), first.getAllRuleActionKeys());
    assertFalse(view.filter_26(RuleActionKey.TC_ADJUSTPRICE, null));
    assertFalse(view.visible_31(), "no detail before an action is chosen");
    // Before an action is chosen, the messages report ActionRequired; after Reject is chosen,
    // refreshing them yields an empty array.
    ValidationErrorsInputSet messages = new ValidationErrorsInputSet();
    view.def_onEnter_29(messages);
    assertArrayEquals(new String[] {"BizRules.CommandDefinition.Validation.ActionRequired"}, (String[]) messages.requireValues.get("errors"));
    view.defaultSetter_24(RuleActionKey.TC_REJECT);
    assertEquals(RuleActionKey.TC_REJECT, view.value_23());
    assertTrue(view.visible_31());
    assertEquals("default", view.mode_34());
    view.def_refreshVariables_30(messages);
    assertArrayEquals(new String[0], (String[]) messages.requireValues.get("errors"));
    CommandDefinitionDV_default detail = new CommandDefinitionDV_default();
    view.def_onEnter_32(detail);
    // The detail view receives the selected holder itself, not a copy.
    assertSame(first, detail.requireValues.get("commandDefinition"));
    third.setRuleActionKey(RuleActionKey.TC_WARN);

    var thirdRow = row(third);
    // value_8 is the 1-based position, value_11 and value_14 the action's label and description.
    assertEquals(3, thirdRow.value_8());
    assertEquals("Warn", thirdRow.value_11());
    assertEquals("Warns the user with a message", thirdRow.value_14());
    // condition_6 and condition_7 gate moving up and down: the last row may move up but not down,
    // and the first row cannot move up.
    assertTrue(thirdRow.condition_6());
    assertFalse(thirdRow.condition_7());
    // Moving third up turns [first, second, third] into [first, third, second]; then moving first
    // down gives [third, first, second], so first's position reads 2.
    view.allCheckedRowsAction_0(new RuleCommandDefinitionHolder[] {third}, Map.of());
    assertEquals(List.of(first, third, second), view.value_20());
    assertTrue(view.startChecked_21(third));
    view.allCheckedRowsAction_1(new RuleCommandDefinitionHolder[] {first}, Map.of());
    assertEquals(List.of(third, first, second), view.value_20());
    assertEquals(2, row(first).value_8());

    // Removing a row deletes its definition from the version along with its parameters.
    view.toRemove_19(first);
    assertEquals(List.of(third, second), view.value_20());
    assertEquals(List.of(third.getCommandDefinition(), second.getCommandDefinition()), version.getCommandDefinitions());
    assertTrue(Bean.all(entity.RuleCommandParameter.class).isEmpty(), "the parameters go with their definition");

    RuleCommandDefinitionHolder pricing = new CommandDefinitionController(new RuleVersion(new Rule(typekey.Rule.TC_PRICINGRULE, "p")), UI_CONFIG, SYMBOLS)
        .addCommandDefinition();
    view.setcommandDefinition(pricing);
    // A pricing rule allows only AdjustPrice, so selecting its definition picks that action and
    // leaves the picker not editable.
    assertEquals(RuleActionKey.TC_ADJUSTPRICE, view.value_23(), "the only action of the subtype is chosen");
    assertFalse(view.editable_22());
  }

  @Test
  void theVisibleParametersShowEachInTheInputOfItsModeWithItsMessages() {
    List<ValidatingCommandParameterInputSetExpressionsImpl> inputs = parameters(reject());
    List<String> modes = new ArrayList<>();
    inputs.forEach(input -> modes.add((String) input.mode_13()));
    // Each remaining parameter takes the mode of its first legal input mode: count shows as the
    // nested input.
    assertEquals(List.of("template", "bool", "date", "typekey", "nested"), modes, "the hidden source is left out");

    CommandParameterInputSet_template templateSection = new CommandParameterInputSet_template();
    inputs.get(0).def_onEnter_9(templateSection);
    var template = new CommandParameterInputSet_templateExpressions.CommandParameterInputSetExpressionsImpl(templateSection);
    template.setfragHolder(template.initialValue_0());
    assertEquals("Message", template.label_3());
    assertArrayEquals(new String[] {REQUIRED}, errors(inputs.get(0)));
    // After "${dri" the suggestions complete the open placeholder with each symbol starting with
    // "dri", in SYMBOLS order.
    assertEquals(List.of("Too young: ${driver", "Too young: ${driverAge"), template.autoComplete_9().getSuggestions("Too young: ${dri"));
    template.defaultSetter_7(template.inputConversion_4("Too young: ${driverAge"));
    // An unclosed placeholder is stored but reported Invalid with the text; closing it clears the
    // messages and round-trips through outputConversion_5.
    assertArrayEquals(new String[] {"BizRules.Expression.Validation.Invalid(Too young: ${driverAge)"}, errors(inputs.get(0)));
    template.defaultSetter_7(template.inputConversion_4("Too young: ${driverAge}"));
    assertArrayEquals(new String[0], errors(inputs.get(0)));
    assertEquals("Too young: ${driverAge}", template.outputConversion_5(template.value_6()));
    assertInstanceOf(TemplateExpressionFragment.class, template.value_6());

    CommandParameterInputSet_bool boolSection = new CommandParameterInputSet_bool();
    inputs.get(1).def_onEnter_1(boolSection);
    var bool = new CommandParameterInputSet_boolExpressions.CommandParameterInputSetExpressionsImpl(boolSection);
    bool.setfragHolder(bool.initialValue_0());
    // The optional boolean stays null until set, rather than defaulting to false.
    assertNull(bool.value_4());
    bool.defaultSetter_5(true);
    assertEquals(true, bool.value_4());

    CommandParameterInputSet_date dateSection = new CommandParameterInputSet_date();
    inputs.get(2).def_onEnter_3(dateSection);
    var date = new CommandParameterInputSet_dateExpressions.CommandParameterInputSetExpressionsImpl(dateSection);
    date.setfragHolder(date.initialValue_0());
    date.defaultSetter_5(new Date(0));
    assertEquals(new Date(0), date.value_4());

    CommandParameterInputSet_typekey typekeySection = new CommandParameterInputSet_typekey();
    inputs.get(3).def_onEnter_11(typekeySection);
    var typekey = new CommandParameterInputSet_typekeyExpressions.CommandParameterInputSetExpressionsImpl(typekeySection);
    typekey.setfragHolder(typekey.initialValue_0());
    // The range comes from the config; setting STAGED, outside it, is reported NotInRange.
    assertEquals(List.of(RuleStatus.TC_DRAFT, RuleStatus.TC_APPROVED), typekey.valueRange_7());
    typekey.defaultSetter_5(RuleStatus.TC_APPROVED);
    assertEquals(RuleStatus.TC_APPROVED, typekey.value_4());
    typekey.defaultSetter_5(RuleStatus.TC_STAGED);
    assertArrayEquals(new String[] {"BizRules.Expression.Validation.NotInRange(Staged)"}, errors(inputs.get(3)));

    CommandParameterInputSet_nested nestedSection = new CommandParameterInputSet_nested();
    inputs.get(4).def_onEnter_7(nestedSection);
    var nested = new CommandParameterInputSet_nestedExpressions.CommandParameterInputSetExpressionsImpl(nestedSection);
    nested.setinputConfig(nested.initialValue_0());
    assertEquals("Vehicles", nested.label_6());
    assertEquals("BizRules.ExpressionInputMode.COUNT", nested.label_2());
    assertTrue(nested.visible_1());
    // Before the count has an iterable, only the mode label (visible_1) shows, not the fragment
    // text (visible_9).
    assertFalse(nested.visible_9(), "no text before the count is complete");
    assertEquals("BizRules.NestedInput.Edit", nested.label_5());
    // The edit button opens the count popup; giving the fragment an iterable and disabling its
    // condition makes the text show and the label hide.
    nested.action_4();
    assertInstanceOf(CountExpressionPopup.class, LocationBase.getTopLocation());
    ((CountExpressionFragment) nested.getinputConfig().getFragment()).setIterable(new CodeExpressionFragment("driver.Vehicles"));
    ((CountExpressionFragment) nested.getinputConfig().getFragment()).setConditionDisabled(true);
    assertTrue(nested.visible_9());
    assertFalse(nested.visible_1());
  }

  @Test
  void theMenuSwitchesAParameterToItsLegalModesOnly() {
    List<ValidatingCommandParameterInputSetExpressionsImpl> inputs = parameters(reject());
    CommandParameterInputSet_template templateSection = new CommandParameterInputSet_template();
    inputs.get(0).def_onEnter_9(templateSection);
    CommandParameterMenuItemSet section = new CommandParameterMenuItemSet();
    new CommandParameterInputSet_templateExpressions.CommandParameterInputSetExpressionsImpl(templateSection).def_onEnter_1(section);
    // The menu appears because message has two legal modes; the date parameter below has one and
    // no menu.
    assertTrue(new CommandParameterMenuItemSetExpressions.CommandParameterMenuItemSetExpressionsImpl(section).visible_0());
    List<String> items = new ArrayList<>();
    for (ExpressionInputMode mode : ExpressionInputMode.values()) {
      var item = new CommandParameterMenuItemSetExpressions.IteratorEntryExpressionsImpl(new ScopeBase(section, mode));
      // Only modes legal for the parameter show, labelled with a checkmark icon on the current
      // mode and null on the other.
      if (item.visible_1()) {
        items.add(item.label_3() + ":" + item.icon_4());
      }
    }
    assertEquals(List.of("BizRules.ExpressionInputMode.FORMULA:null", "BizRules.ExpressionInputMode.TEMPLATE:checkmark"), items);
    // Choosing FORMULA switches the parameter, and mode_13 now reads formula.
    new CommandParameterMenuItemSetExpressions.IteratorEntryExpressionsImpl(new ScopeBase(section, ExpressionInputMode.FORMULA)).action_2();
    assertEquals("formula", inputs.get(0).mode_13());

    CommandParameterInputSet_date dateSection = new CommandParameterInputSet_date();
    inputs.get(2).def_onEnter_3(dateSection);
    CommandParameterMenuItemSet dateMenu = new CommandParameterMenuItemSet();
    new CommandParameterInputSet_dateExpressions.CommandParameterInputSetExpressionsImpl(dateSection).def_onEnter_1(dateMenu);
    assertFalse(new CommandParameterMenuItemSetExpressions.CommandParameterMenuItemSetExpressionsImpl(dateMenu).visible_0(), "one mode, no menu");
  }

  @Test
  void variablesAreListedAddedEditedCheckedSwitchedAndRemoved() {
    // An existing variable with order number 1, so the added one sorts at 2.
    RuleVariable age = new RuleVariable(version);
    age.setOrderNumber(1);
    age.setName("age");
    age.setExpression(new CodeExpressionFragment("driverAge"));
    RuleVariablesPanelSet panel = new RuleVariablesPanelSet();
    panel.onEnter(new RuleVariableController(version, SYMBOLS));
    RuleVariablesPanelSetExpressionsImpl variables = new RuleVariablesPanelSetExpressionsImpl(panel);
    assertFalse(variables.visible_0());
    assertTrue(variables.visible_41());
    RuleVariableHolder added = variables.toCreateAndAdd_37();
    assertTrue(variables.startChecked_40(added));
    assertEquals(2, variables.sortBy_1(added));
    var row = new RuleVariablesPanelSetExpressions.IteratorEntryExpressionsImpl(new ScopeBase(panel, added));
    assertTrue(row.visible_21(), "the name is missing");
    // A new row shows its missing-name marker at once but holds back its messages until the first
    // edit.
    assertFalse(row.visible_35(), "a new variable's messages wait for its first edit");

    row.defaultSetter_4("vehicles");
    row.onChange_2();
    row.defaultSetter_9("Vehicles of the driver");
    row.onChange_7();
    assertEquals("vehicles", row.value_3());
    assertEquals("Vehicles of the driver", row.value_8());
    assertFalse(row.visible_21());
    assertTrue(row.visible_28());
    // With name and description set, the only message left is the missing expression, flagged with
    // the alert icon.
    assertArrayEquals(new String[] {REQUIRED}, row.value_34());
    assertTrue(row.visible_35());
    assertEquals("alert", row.icon_22());

    assertEquals("formula", row.mode_16());
    VariableExpressionFragCell_formula formulaSection = new VariableExpressionFragCell_formula();
    row.def_onEnter_12(formulaSection);
    var formula = new VariableExpressionFragCell_formulaExpressions.VariableExpressionFragCellExpressionsImpl(formulaSection);
    formula.setcodeFragHolder(formula.initialValue_0());
    formula.defaultSetter_6(formula.inputConversion_3("driver.Vehicles"));
    // A valid formula plus its onChange clears the messages; its type stays null until the rule is
    // compiled.
    row.onChange_17();
    assertFalse(row.visible_35());
    assertNull(row.value_18(), "a formula's type is known once the rule is compiled");

    RuleVariableBuilderExpressionMenuItemSet menuSection = new RuleVariableBuilderExpressionMenuItemSet();
    formula.def_onEnter_1(menuSection);
    assertTrue(new RuleVariableBuilderExpressionMenuItemSetExpressions.RuleVariableBuilderExpressionMenuItemSetExpressionsImpl(menuSection).visible_0());
    var count = new RuleVariableBuilderExpressionMenuItemSetExpressions.IteratorEntryExpressionsImpl(new ScopeBase(menuSection, ExpressionInputMode.COUNT));
    assertTrue(count.visible_1());
    // The builder menu offers COUNT for a variable but not BOOLEAN, a value mode.
    assertFalse(new RuleVariableBuilderExpressionMenuItemSetExpressions.IteratorEntryExpressionsImpl(
        new ScopeBase(menuSection, ExpressionInputMode.BOOLEAN)).visible_1(), "no value modes for a variable");
    // Switching to COUNT makes the cell nested with type Integer; its text shows "?" for the
    // missing iterable until the popup fills it.
    count.action_2();
    assertEquals("nested", row.mode_16());
    assertEquals("Integer", row.value_18());
    VariableExpressionFragCell_nested nestedSection = new VariableExpressionFragCell_nested();
    row.def_onEnter_14(nestedSection);
    var nested = new VariableExpressionFragCell_nestedExpressions.VariableExpressionFragCellExpressionsImpl(nestedSection);
    nested.setinputConfig(nested.initialValue_0());
    assertEquals("BizRules.NestedInput.LabelAndText(BizRules.ExpressionInputMode.COUNT, "
        + "BizRules.ExpressionFragment.CountExpressionFragment(?, ))", nested.value_3());
    nested.action_5();
    assertInstanceOf(CountExpressionPopup.class, LocationBase.getTopLocation());

    // Removing the added variable leaves one row, and the version's variables are age alone.
    variables.toRemove_38(added);
    assertEquals(1, variables.value_39().size());
    assertEquals(List.of(age), version.getVariables());
  }

  @Test
  void aVariableNameIsRequiredAnIdentifierAndFreeInTheVersionAndAmongTheSymbols() {
    RuleVariableController controller = new RuleVariableController(version, SYMBOLS);
    // Another variable named Age, so a later "age" clashes regardless of case.
    controller.addRuleVariable().getVariable().setName("Age");
    RuleVariableHolder holder = controller.addRuleVariable();
    // The row scope uses a panel never entered, since the name messages come from the holder
    // alone.
    var row = new RuleVariablesPanelSetExpressions.IteratorEntryExpressionsImpl(new ScopeBase(new RuleVariablesPanelSet(), holder));
    assertArrayEquals(new String[] {"BizRules.RuleVariable.Validation.NameRequired"}, row.value_27());
    for (String name : new String[] {"age", "driverAge"}) {
      row.defaultSetter_4(name);
      // Both a sibling variable's name and a symbol count as in use.
      assertArrayEquals(new String[] {"BizRules.RuleVariable.Validation.NameInUse(" + name + ")"}, row.value_27());
    }
    row.defaultSetter_4("2 cars");
    assertArrayEquals(new String[] {"BizRules.RuleVariable.Validation.InvalidName(2 cars)"}, row.value_27());
    row.defaultSetter_4("cars_2");
    assertFalse(row.visible_21());
    // A null name in edit mode hides the messages; once the popup is pushed in read mode they show
    // at once.
    row.defaultSetter_4(null);
    assertFalse(row.visible_35());
    RuleVersionDetailsPopup.push(version, false);
    assertTrue(row.visible_35(), "outside edit mode the messages show at once");
  }

  @Test
  void movingStopsAtTheEndsAndTheSequenceCountsTheOrderWhateverItsGaps() {
    // Gapped order numbers 10, 20 and 30 still read as positions 1, 2 and 3.
    for (int orderNumber : new int[] {10, 20, 30}) {
      new RuleCommandDefinition(version).setOrderNumber(orderNumber);
    }
    CommandDefinitionController controller = new CommandDefinitionController(version, UI_CONFIG, SYMBOLS);
    List<RuleCommandDefinitionHolder> holders = new ArrayList<>(controller.getCommandDefinitionHolders());
    RuleCommandDefinitionsListDetailViewExpressionsImpl view = definitions(controller);
    assertEquals(List.of(1, 2, 3), List.of(row(holders.get(0)).value_8(), row(holders.get(1)).value_8(), row(holders.get(2)).value_8()));
    assertFalse(row(holders.get(0)).condition_6());
    // Moving the top rows up or the bottom row down leaves the order unchanged.
    controller.moveLinesUp(new RuleCommandDefinitionHolder[] {holders.get(0), holders.get(1)});
    controller.moveLinesDown(new RuleCommandDefinitionHolder[] {holders.get(2)});
    assertEquals(holders, controller.getCommandDefinitionHolders());
    // Moving first and third down swaps first with second while third stays last: [second, first,
    // third].
    controller.moveLinesDown(new RuleCommandDefinitionHolder[] {holders.get(0), holders.get(2)});
    assertEquals(List.of(holders.get(1), holders.get(0), holders.get(2)), controller.getCommandDefinitionHolders());
  }

  @Test
  void aRequiredParameterMustBeEnteredAndAModeMustBeLegal() {
    RuleCommandDefinitionHolder definition = reject();
    RuleCommandParameterHolder message = definition.getParameterHolders()[0];
    RuleCommandParameterHolder blocking = definition.getParameterHolders()[1];
    assertArrayEquals(new String[] {REQUIRED}, message.validate());
    assertArrayEquals(new String[0], blocking.validate(), "not required");
    // BOOLEAN is not a legal mode for message, so setMode throws and the mode stays template.
    assertThrows(IllegalArgumentException.class, () -> message.setMode(ExpressionInputMode.BOOLEAN));
    assertEquals("template", message.getPCFMode());

    // A Boolean value stored directly in the template-only message parameter is not in a legal
    // mode.
    definition.getCommandDefinition().getParameters().get(0).setValue(new BooleanExpressionFragment(true));
    RuleCommandParameterHolder reloaded = new CommandDefinitionController(version, UI_CONFIG, SYMBOLS).getCommandDefinitionHolders().get(0)
        .getParameterHolders()[0];
    // Reloading through a new controller resets the mode to template and clears the stored value
    // to null.
    assertEquals("template", reloaded.getPCFMode(), "a value in a mode that is not legal is entered anew");
    assertNull(definition.getCommandDefinition().getParameters().get(0).getValue());
  }
}
