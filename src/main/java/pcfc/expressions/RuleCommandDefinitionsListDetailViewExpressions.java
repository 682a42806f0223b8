/*
 * Supplies the expressions for a list-detail view of rule command definitions. The list shows
 * holders from a required controller, the detail panel works on the selected holder, and a nested
 * iterator class evaluates per-row cells. The controller and ruleSubType are required values at
 * scope depth 0, and the selection is the current selection at depth 0; each getter coerces a
 * non-null value of another type to the expected type. Moving, adding and removing rows and each
 * row's initial check state all go through the controller. The detail panel's action key,
 * validation, mode and visibility read the selected holder and handle the case where nothing is
 * selected. IteratorEntryExpressionsImpl runs at depth 1 and reads the row being drawn from the
 * iterated value there.
 */
package pcfc.expressions;

import entity.RuleCommandDefinition;

import gw.api.web.ScopeBaseClass;
import gw.bizrules.GWRuleCommandDefinitionEnhancement;
import gw.bizrules.pcf.CommandDefinitionController;
import gw.bizrules.pcf.RuleCommandDefinitionHolder;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import java.util.List;
import java.util.Map;

import manifold.internal.runtime.Bootstrap;

import pcf.CommandDefinitionDV_default;
import pcf.ValidationErrorsInputSet;
import pcf.api.Location;

import typekey.Rule;
import typekey.RuleActionKey;

public class RuleCommandDefinitionsListDetailViewExpressions implements IGosuClassObject
{
  static
  {
    // Runs once on class load so the manifold runtime is ready before any expression runs.
    Bootstrap.init();
  }

  public IType getIntrinsicType()
  {
    return GosuRuntimeMethods.getType(this);
  }

  public static class RuleCommandDefinitionsListDetailViewExpressionsImpl extends ScopeBaseClass implements IGosuClassObject
  {
    static
    {
      Bootstrap.init();
    }

    public RuleCommandDefinitionsListDetailViewExpressionsImpl (Object __inputElement)
    {
      // Depth 0 is the scope that holds the controller, ruleSubType and the current selection.
      super(__inputElement, 0);
    }

    protected RuleCommandDefinitionsListDetailViewExpressionsImpl (Object __inputElement, int scopeDepth)
    {
      super(__inputElement, scopeDepth);
    }
    

    public void allCheckedRowsAction_0( RuleCommandDefinitionHolder[] CheckedValues, Map<Object, Object> CheckedValuesErrors )
    {
      // All checked rows are moved up in one controller call; the errors map is not read.
      getcontroller().moveLinesUp( CheckedValues );
    }
    

    public void allCheckedRowsAction_1( RuleCommandDefinitionHolder[] CheckedValues, Map<Object, Object> CheckedValuesErrors )
    {
      // Counterpart of allCheckedRowsAction_0 that moves the checked rows down.
      getcontroller().moveLinesDown( CheckedValues );
    }
    

    public void def_onEnter_29( ValidationErrorsInputSet def )
    {
      // With no selection, the errors input set gets an empty array and so reports nothing;
      // otherwise it gets the holder's validation messages. The true flag is passed on unchanged.
      def.onEnter( getcommandDefinition() == null ? new String[0] : getcommandDefinition().validate(), true );
    }
    

    public void def_onEnter_32( CommandDefinitionDV_default def )
    {
      // The detail view receives the selected holder, which may be null when no row is selected.
      def.onEnter( getcommandDefinition() );
    }
    

    public void def_refreshVariables_30( ValidationErrorsInputSet def )
    {
      // Uses the same arguments as def_onEnter_29, so a refresh shows the same messages as the
      // first display.
      def.refreshVariables( getcommandDefinition() == null ? new String[0] : getcommandDefinition().validate(), true );
    }
    

    public void def_refreshVariables_33( CommandDefinitionDV_default def )
    {
      def.refreshVariables( getcommandDefinition() );
    }
    

    public void defaultSetter_24( Object __VALUE_TO_SET )
    {
      RuleCommandDefinitionHolder commandDefinitionHolderObject = getcommandDefinition();
      Object value = __VALUE_TO_SET;
      // A non-key value is coerced to typekey.RuleActionKey, and null or a real key is cast
      // directly. The selected holder is used without a null check, so a row must be selected.
      commandDefinitionHolderObject.setRuleActionKey( !(value instanceof RuleActionKey) && value != null
          ? (RuleActionKey) TypeAsTransformer.coerceValue(value,
              TypeSystem.getByFullName("typekey.RuleActionKey", "_default_"), RuntimeCoercer.instance())
          : (RuleActionKey) value );
    }
    

    public Boolean editable_22()
    {
      RuleCommandDefinitionHolder commandDefinitionHolderObject = getcommandDefinition();
      List ruleActionKeys = commandDefinitionHolderObject == null ? null : commandDefinitionHolderObject.getAllRuleActionKeys();
      // The action key is editable only when a row is selected and has more than one key to pick from.
      return ruleActionKeys != null && ruleActionKeys.size() > 1;
    }
    

    public Boolean filter_26( RuleActionKey elt, RuleActionKey[] ret )
    {
      // Keeps a key only when it has the category given by ruleSubType; the ret array is not
      // consulted, so each key is judged on its own.
      return elt.hasCategory( getruleSubType() );
    }
    

    public Object mode_34()
    {
      RuleCommandDefinitionHolder commandDefinitionHolderObject = getcommandDefinition();
      // With no selection the mode is null.
      return commandDefinitionHolderObject == null ? null : commandDefinitionHolderObject.getUIMode();
    }
    

    public Object sortBy_2( RuleCommandDefinitionHolder commandDefinitionElement )
    {
      RuleCommandDefinition commandDefinitionObject = commandDefinitionElement == null ? null : commandDefinitionElement.getCommandDefinition();
      // Rows are ordered by the definition's order number; a missing holder or definition gives
      // null.
      return commandDefinitionObject == null ? null : commandDefinitionObject.getOrderNumber();
    }
    

    public Object sortValue_3( RuleCommandDefinitionHolder commandDefinitionElement )
    {
      RuleCommandDefinition commandDefinitionObject = commandDefinitionElement == null ? null : commandDefinitionElement.getCommandDefinition();
      // The sequence number comes from the GWRuleCommandDefinitionEnhancement helper and is the
      // same value that value_8 shows in each row.
      return commandDefinitionObject == null ? null : GWRuleCommandDefinitionEnhancement.getSequenceNumber(commandDefinitionObject);
    }
    

    public Object sortValue_4( RuleCommandDefinitionHolder commandDefinitionElement )
    {
      // Sorts by the holder's label, the same text value_11 shows.
      return commandDefinitionElement == null ? null : commandDefinitionElement.getLabel();
    }
    

    public Object sortValue_5( RuleCommandDefinitionHolder commandDefinitionElement )
    {
      // Sorts by the holder's description, the same text value_14 shows.
      return commandDefinitionElement == null ? null : commandDefinitionElement.getDescription();
    }
    

    public Boolean startChecked_21( RuleCommandDefinitionHolder commandDefinitionElement )
    {
      // The controller decides whether a row starts checked.
      return getcontroller().isLineChecked( commandDefinitionElement );
    }
    

    public RuleCommandDefinitionHolder toCreateAndAdd_18()
    {
      // The controller creates the new holder, and the list adds the holder it returns.
      return getcontroller().addCommandDefinition();
    }
    

    public void toRemove_19( RuleCommandDefinitionHolder commandDefinitionElement )
    {
      // Removal goes through the controller, which also supplies the rows in value_20.
      getcontroller().removeCommandDefinition( commandDefinitionElement );
    }
    

    public Object valueRoot_25()
    {
      return getcommandDefinition();
    }
    

    public List<RuleCommandDefinitionHolder> value_20()
    {
      CommandDefinitionController controller = getcontroller();
      // Without a controller the list gets null instead of rows.
      return controller == null ? null : controller.getCommandDefinitionHolders();
    }
    

    public RuleActionKey value_23()
    {
      RuleCommandDefinitionHolder commandDefinitionHolderObject = getcommandDefinition();

      return commandDefinitionHolderObject == null ? null : commandDefinitionHolderObject.getRuleActionKey();
    }
    

    public Boolean visible_31()
    {
      RuleCommandDefinitionHolder commandDefinitionHolderObject = getcommandDefinition();

      RuleActionKey ruleActionKey = commandDefinitionHolderObject == null ? null : commandDefinitionHolderObject.getRuleActionKey();
      // The detail section is shown only once the selected holder has an action key; with no
      // selection it is hidden.
      return ruleActionKey != null;
    }
    

    public RuleCommandDefinitionHolder getcommandDefinition()
    {
      Object currentSelection = getCurrentSelection(0);
      // Reads the current selection at depth 0; a non-null value of another type is coerced to the
      // holder type.
      return !(currentSelection instanceof RuleCommandDefinitionHolder) && currentSelection != null
          ? (RuleCommandDefinitionHolder) TypeAsTransformer.coerceValue(currentSelection,
              TypeSystem.getByFullName("gw.bizrules.pcf.RuleCommandDefinitionHolder", "_default_"),
              RuntimeCoercer.instance())
          : (RuleCommandDefinitionHolder) currentSelection;
    }

    
    public void setcommandDefinition( RuleCommandDefinitionHolder value )
    {
      // Writes the selection slot that getcommandDefinition reads.
      setCurrentSelection(0, value);
    }
    

    public CommandDefinitionController getcontroller()
    {
      Object requireValue = getRequireValue("controller", 0);
      // Reads the required "controller" value at depth 0 and applies the same coercion rule.
      return !(requireValue instanceof CommandDefinitionController) && requireValue != null
          ? (CommandDefinitionController) TypeAsTransformer.coerceValue(requireValue,
              TypeSystem.getByFullName("gw.bizrules.pcf.CommandDefinitionController", "_default_"),
              RuntimeCoercer.instance())
          : (CommandDefinitionController) requireValue;
    }

    
    public void setcontroller( CommandDefinitionController value )
    {
      // Stores the controller under the name and depth that getcontroller reads.
      setRequireValue("controller", 0, value);
    }
    

    public Rule getruleSubType()
    {
      Object requireValue = getRequireValue("ruleSubType", 0);
      // The rule subtype read here is the category that filter_26 tests each action key against.
      return !(requireValue instanceof Rule) && requireValue != null
          ? (Rule) TypeAsTransformer.coerceValue(requireValue,
              TypeSystem.getByFullName("typekey.Rule", "_default_"), RuntimeCoercer.instance())
          : (Rule) requireValue;
    }

    
    public void setruleSubType( Rule value )
    {
      setRequireValue("ruleSubType", 0, value);
    }
    

    public IType getIntrinsicType()
    {
      return GosuRuntimeMethods.getType(this);
    }
  }
  

  public static class IteratorEntryExpressionsImpl extends RuleCommandDefinitionsListDetailViewExpressionsImpl  implements IGosuClassObject
  {
    static
    {
      Bootstrap.init();
    }

    public IteratorEntryExpressionsImpl (Object __inputElement)
    {
      // The public row constructor uses depth 1, the level at which getIteratedValue(1) finds the
      // current row.
      super(__inputElement, 1);
    }

    protected IteratorEntryExpressionsImpl (Object __inputElement, int scopeDepth)
    {
      super(__inputElement, scopeDepth);
    }
    

    public Boolean checkBoxVisible_17()
    {
      Location currentLocation = getCurrentLocation();
      // The row checkbox appears only in edit mode; with no location it is hidden.
      return currentLocation == null ? false : currentLocation.isInEditMode();
    }
    

    public Boolean condition_6()
    {
      // The move-up action is available for a row only when the controller allows it.
      return getcontroller().canMoveUp( getcommandDefinitionElement() );
    }
    

    public Boolean condition_7()
    {
      // The move-down action is available for a row only when the controller allows it.
      return getcontroller().canMoveDown( getcommandDefinitionElement() );
    }
    

    public Object valueRoot_12()
    {
      return getcommandDefinitionElement();
    }
    

    public Object valueRoot_9()
    {
      RuleCommandDefinitionHolder commandDefinitionHolderObject = getcommandDefinitionElement();

      // The value root for this cell is the row's command definition entity, or null if the row
      // has none.
      return commandDefinitionHolderObject == null ? null : commandDefinitionHolderObject.getCommandDefinition();
    }
    

    public String value_11()
    {
      RuleCommandDefinitionHolder commandDefinitionHolderObject = getcommandDefinitionElement();

      return commandDefinitionHolderObject == null ? null : commandDefinitionHolderObject.getLabel();
    }
    

    public String value_14()
    {
      RuleCommandDefinitionHolder commandDefinitionHolderObject = getcommandDefinitionElement();

      return commandDefinitionHolderObject == null ? null : commandDefinitionHolderObject.getDescription();
    }
    

    public Integer value_8()
    {
      RuleCommandDefinitionHolder commandDefinitionHolderObject = getcommandDefinitionElement();

      RuleCommandDefinition commandDefinitionObject = commandDefinitionHolderObject == null ? null : commandDefinitionHolderObject.getCommandDefinition();
      // Null is returned when the row or its definition is missing; otherwise the value is the
      // same sequence number used by sortValue_3.
      return commandDefinitionObject == null ? null : GWRuleCommandDefinitionEnhancement.getSequenceNumber(commandDefinitionObject);
    }
    

    /**
     * Locates the declaration of the iterator entry within the current iteration.
     *
     * @return The declaration of the iterator entry within the current iteration.
     */
    public RuleCommandDefinitionHolder getcommandDefinitionElement() {
      Object iteratedValue = getIteratedValue(1);
      // Reads the row being drawn at depth 1; a non-null value of another type is coerced to the
      // holder type.
      return !(iteratedValue instanceof RuleCommandDefinitionHolder) && iteratedValue != null
          ? (RuleCommandDefinitionHolder) TypeAsTransformer.coerceValue(iteratedValue,
              TypeSystem.getByFullName("gw.bizrules.pcf.RuleCommandDefinitionHolder", "_default_"),
              RuntimeCoercer.instance())
          : (RuleCommandDefinitionHolder) iteratedValue;
    }

    @Override
    public IType getIntrinsicType()
    {
      return GosuRuntimeMethods.getType(this);
    }
  }
  

}
