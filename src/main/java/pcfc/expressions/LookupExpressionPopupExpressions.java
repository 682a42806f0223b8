/*
 * Supplies the expression callbacks for a lookup-expression popup page. A root scope class reads
 * the page variables (fragHolder, rule, targetLookup, updateMetaDataMap) at depth 0, and the
 * nested row scopes read the current iterator row at depth 1 or 2. Many callbacks hand the work to
 * the LookupExpressionFragmentHolder stored in fragHolder, which holds validation, per-column
 * error lists, the current table and cache handling. The lifecycle hooks set the order: on enter,
 * the request definition is synced and then validated; before commit or cancel, caches are
 * cleared; after a commit or a return from a popup, input conversion runs.
 */
package pcfc.expressions;

/**
 * Holds the scope classes as nested types and, like each of them, runs the runtime bootstrap when
 * its class is initialized.
 */
public class LookupExpressionPopupExpressions implements gw.lang.reflect.gs.IGosuClassObject {
  static {
    manifold.internal.runtime.Bootstrap.init();
  }

  public gw.lang.reflect.IType getIntrinsicType() {
    return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
  }

  /**
   * Row scope for lookup-input rows, whose iterated value at depth 1 is a RuleLookupParameterDef.
   * Every callback re-reads the row through getlookupInput instead of caching it.
   */
  public static class IteratorEntry2ExpressionsImpl extends pcfc.expressions.LookupExpressionPopupExpressions.LookupExpressionPopupExpressionsImpl implements gw.lang.reflect.gs.IGosuClassObject {
    static {
      manifold.internal.runtime.Bootstrap.init();
    }

    public IteratorEntry2ExpressionsImpl( java.lang.Object arg ) {
      // The public constructor fixes the depth at 1. The protected one lets
      // IteratorEntry3ExpressionsImpl nest one level deeper.
      super( arg, 1 );
    }

    protected IteratorEntry2ExpressionsImpl( java.lang.Object arg, int depth ) {
      super( arg, depth );
    }

    public gw.api.contact.AutocompleteHandler autoComplete_49() {
      // The autocomplete handler is chosen by the input's column type. A missing row passes null
      // as the column type.
      return this.getfragHolder().getAutocompleteHandler( this.getlookupInput() == null ? null : this.getlookupInput().getColumnType() );
    }

    public void defaultSetter_47(java.lang.Object __VALUE) {
      // A String or null value is stored as is. Any other value, such as a number, is first turned
      // into a string by the coercion manager.
      this.getlookupInput().setSymbol( __VALUE instanceof java.lang.String || __VALUE == null ? (java.lang.String) __VALUE : gw.config.CommonServices.getCoercionManager().makeStringFrom( __VALUE ) );
    }

    public gw.api.web.color.GWColor iconColor_51() {
      return gw.api.web.color.GWColor.THEME_ALERT_ERROR;
    }

    public void onChange_45() {
      // Runs the holder's validation of the whole lookup expression, not just this row.
      this.getfragHolder().validateLookupExpression();
    }

    public java.lang.Object valueRoot_43() {
      return this.getlookupInput();
    }

    public java.lang.String value_42() {
      // The column name comes from the GWRuleLookupParameterDefEnhancement helper. A null row
      // yields null.
      return this.getlookupInput() == null ? null : gw.bizrules.GWRuleLookupParameterDefEnhancement.getColumnName(this.getlookupInput());
    }

    public java.lang.String value_46() {
      return this.getlookupInput() == null ? null : this.getlookupInput().getSymbol();
    }

    public java.lang.String[] value_55() {
      // Error messages are looked up by the row's column name, so two rows with the same column
      // name get the same list.
      return this.getfragHolder().getLookupInputErrors( this.getlookupInput() == null ? null : gw.bizrules.GWRuleLookupParameterDefEnhancement.getColumnName(this.getlookupInput()) );
    }

    public java.lang.Boolean visible_52() {
      // True only when the error array is non-null and non-empty, because a null array counts as
      // length 0. For example, a null array gives 0 > 0, which is false, and one message gives 1 >
      // 0, which is true.
      return (this.getfragHolder().getLookupInputErrors( this.getlookupInput() == null ? null : gw.bizrules.GWRuleLookupParameterDefEnhancement.getColumnName(this.getlookupInput()) ) == null ? 0 : this.getfragHolder().getLookupInputErrors( this.getlookupInput() == null ? null : gw.bizrules.GWRuleLookupParameterDefEnhancement.getColumnName(this.getlookupInput()) ).length) > 0;
    }

    public java.lang.Boolean visible_56() {
      // Uses the same test as visible_52, but first requires a non-null holder with
      // getShowValidationErrors true. Otherwise it returns false without fetching errors.
      return this.getfragHolder() == null ? false : this.getfragHolder().getShowValidationErrors() ? (this.getfragHolder().getLookupInputErrors( this.getlookupInput() == null ? null : gw.bizrules.GWRuleLookupParameterDefEnhancement.getColumnName(this.getlookupInput()) ) == null ? 0 : this.getfragHolder().getLookupInputErrors( this.getlookupInput() == null ? null : gw.bizrules.GWRuleLookupParameterDefEnhancement.getColumnName(this.getlookupInput()) ).length) > 0 : false;
    }

    public entity.RuleLookupParameterDef getlookupInput() {
      java.lang.Object iteratedValue = getIteratedValue( 1 );
      // A value that is already a RuleLookupParameterDef, or null, is cast directly. Only other
      // types go through the runtime coercer.
      return !(iteratedValue instanceof entity.RuleLookupParameterDef) && iteratedValue != null ? (entity.RuleLookupParameterDef) gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue( iteratedValue, gw.lang.reflect.TypeSystem.getByFullName( "entity.RuleLookupParameterDef", "_default_" ), gw.lang.parser.coercers.RuntimeCoercer.instance() ) : (entity.RuleLookupParameterDef) iteratedValue;
    }

    public gw.lang.reflect.IType getIntrinsicType() {
      return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
    }
  }

  /**
   * Row scope at depth 2 for each error message inside an input row. The inherited getlookupInput
   * still reads the enclosing row at depth 1.
   */
  public static class IteratorEntry3ExpressionsImpl extends pcfc.expressions.LookupExpressionPopupExpressions.IteratorEntry2ExpressionsImpl implements gw.lang.reflect.gs.IGosuClassObject {
    static {
      manifold.internal.runtime.Bootstrap.init();
    }

    public IteratorEntry3ExpressionsImpl( java.lang.Object arg ) {
      super( arg, 2 );
    }

    protected IteratorEntry3ExpressionsImpl( java.lang.Object arg, int depth ) {
      super( arg, depth );
    }

    public java.lang.String value_53() {
      return this.geterror();
    }

    public java.lang.String geterror() {
      java.lang.Object iteratedValue = getIteratedValue( 2 );
      // A non-null value that is not a String is converted with the coercion manager. Null stays
      // null.
      return !(iteratedValue instanceof java.lang.String) && iteratedValue != null ? gw.config.CommonServices.getCoercionManager().makeStringFrom( iteratedValue ) : (java.lang.String) iteratedValue;
    }

    public gw.lang.reflect.IType getIntrinsicType() {
      return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
    }
  }

  /**
   * Row scope for the list of lookup tables, whose iterated value at depth 1 is a LookupMetadata.
   */
  public static class IteratorEntryExpressionsImpl extends pcfc.expressions.LookupExpressionPopupExpressions.LookupExpressionPopupExpressionsImpl implements gw.lang.reflect.gs.IGosuClassObject {
    static {
      manifold.internal.runtime.Bootstrap.init();
    }

    public IteratorEntryExpressionsImpl( java.lang.Object arg ) {
      super( arg, 1 );
    }

    protected IteratorEntryExpressionsImpl( java.lang.Object arg, int depth ) {
      super( arg, depth );
    }

    public void action_14() {
      // Marks this row's table as current by its ID. visible_13 and visible_15 test the same value
      // for emptiness, so exactly one of the two is true at any time.
      this.getfragHolder().setCurrentTable( this.getlookupTable() == null ? null : this.getlookupTable().getTableID() );
    }

    public void action_16() {
      // Clears the selection by setting an empty string. StringUtils.isEmpty treats the empty
      // string and null the same way.
      this.getfragHolder().setCurrentTable( org.apache.commons.lang3.StringUtils.EMPTY );
    }

    public java.lang.Object valueRoot_18() {
      return this.getlookupTable();
    }

    public java.lang.Object valueRoot_21() {
      return this.getlookupTable() == null ? null : this.getlookupTable().getOutput();
    }

    public java.lang.Object valueRoot_24() {
      // Null-safe chain from table to output column to data type. A null at any step gives null.
      return (this.getlookupTable() == null ? null : this.getlookupTable().getOutput()) == null ? null : (this.getlookupTable() == null ? null : this.getlookupTable().getOutput()).getDataType();
    }

    public java.lang.String value_17() {
      return this.getlookupTable() == null ? null : this.getlookupTable().getTableName();
    }

    public java.lang.String value_20() {
      return this.getlookupTable() == null ? null : this.getlookupTable().getOutput() == null ? null : this.getlookupTable().getOutput().getName();
    }

    public java.lang.String value_23() {
      // Gives the relative name of the output's data type, or null if the table, the output or the
      // data type is missing.
      return this.getlookupTable() == null ? null : this.getlookupTable().getOutput() == null ? null : (this.getlookupTable() == null ? null : this.getlookupTable().getOutput()).getDataType() == null ? null : (this.getlookupTable() == null ? null : this.getlookupTable().getOutput()).getDataType().getRelativeName();
    }

    public java.lang.String value_26() {
      // Precondition: the row's table and its inputs list must be non-null; otherwise a
      // NullPointerException is thrown instead of returning null. With input columns named State
      // and Age, the result is "State, Age".
      java.util.List inputs = this.getlookupTable() == null ? null : this.getlookupTable().getInputs();
      pcfc.expressions.LookupExpressionPopupExpressions.IteratorEntryExpressionsImpl.block_0_ mapper = new pcfc.expressions.LookupExpressionPopupExpressions.IteratorEntryExpressionsImpl.block_0_();
      if (inputs == null) {
        throw new java.lang.NullPointerException();
      }
      java.util.List names = gw.lang.enhancements.CoreIterableEnhancement.map( inputs, mapper );
      // The mapped list is checked the same way before it is joined.
      if (names == null) {
        throw new java.lang.NullPointerException();
      }
      return gw.lang.enhancements.CoreIterableEnhancement.join( names, ", " );
    }

    public java.lang.String value_28() {
      return this.getlookupTable() == null ? null : this.getlookupTable().getDescription();
    }

    public java.lang.Boolean visible_13() {
      // True when no table is current. A null holder counts as no table.
      return org.apache.commons.lang3.StringUtils.isEmpty( this.getfragHolder() == null ? null : this.getfragHolder().getCurrentTable() );
    }

    public java.lang.Boolean visible_15() {
      return !( org.apache.commons.lang3.StringUtils.isEmpty( this.getfragHolder() == null ? null : this.getfragHolder().getCurrentTable() ) );
    }

    public gw.plugin.lookup.LookupMetadata getlookupTable() {
      // Unlike getlookupInput, this always goes through coerceValue, even when the value already
      // has the target type.
      return (gw.plugin.lookup.LookupMetadata) gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue( getIteratedValue( 1 ), gw.lang.reflect.TypeSystem.getByFullName( "gw.plugin.lookup.LookupMetadata", "_default_" ), gw.lang.parser.coercers.RuntimeCoercer.instance() );
    }

    public gw.lang.reflect.IType getIntrinsicType() {
      return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
    }

    // Maps a lookup column to its name.
    public class block_0_ extends gw.lang.function.Function1 {
      static {
        manifold.internal.runtime.Bootstrap.init();
      }

      /**
       * A null element maps to null. Any other element must be a LookupMetaColumn, or the cast
       * throws ClassCastException.
       */
      public final java.lang.Object invoke( java.lang.Object arg ) {
        return arg == null ? null : ((gw.plugin.lookup.LookupMetaColumn) arg).getName();
      }
    }
  }

  /**
   * Root scope at depth 0 for the whole page. The row scopes extend it, so their callbacks reach
   * the page variables through these getters.
   */
  public static class LookupExpressionPopupExpressionsImpl extends gw.api.web.ScopeBaseClass implements gw.lang.reflect.gs.IGosuClassObject {
    static {
      manifold.internal.runtime.Bootstrap.init();
    }

    public LookupExpressionPopupExpressionsImpl( java.lang.Object arg ) {
      super( arg, 0 );
    }

    protected LookupExpressionPopupExpressionsImpl( java.lang.Object arg, int depth ) {
      super( arg, depth );
    }

    /**
     * Returns 0 for every pair of arguments.
     */
    public static int __constructorIndex( gw.bizrules.pcf.LookupExpressionFragmentHolder fragHolder, entity.Rule rule ) {
      return 0;
    }

    public static java.lang.Object title_65( gw.bizrules.pcf.LookupExpressionFragmentHolder fragHolder, entity.Rule rule ) {
      // Static, so it takes the page arguments directly instead of reading scope variables. A null
      // holder gives a null title.
      return fragHolder == null ? null : fragHolder.getPopupTitle();
    }

    public void action_37() {
      pcf.ContextHelp.push();
    }

    public void action_7() {
      // Asks the biz rules plugin for the navigation that belongs to the current rule and goes to
      // its create-lookup page.
      gw.plugin.Plugins.get( gw.bizrules.IBizRulesPlugin.class ).getAppBizRulesPageNavigation( this.getrule() ).gotoCreateLookupPage();
    }

    public pcf.api.Destination action_dest_38() {
      return pcf.ContextHelp.createDestination();
    }

    public void afterCancel_59() {
      this.getfragHolder().onCancel();
    }

    public void afterCommit_60( pcf.api.Location TopLocation ) {
      this.getfragHolder().inputConversion();
    }

    public void afterEnter_61() {
      // The sync comes first so that validation runs against the synced request definition.
      this.getfragHolder().syncRuleRequestDefinition();
      this.getfragHolder().validateLookupExpression();
    }

    public void afterReturnFromPopup_62( boolean wasCommitted ) {
      // The same conversion runs whether or not the nested popup committed.
      this.getfragHolder().inputConversion();
    }

    public void beforeCancel_63() {
      this.getfragHolder().clearCacheOnCancel();
    }

    public void beforeCommit_64( java.lang.Object pickedValue ) {
      this.getfragHolder().clearCacheOnCommit();
    }

    public java.lang.Boolean initialValue_0() {
      // Refreshes the holder's lookup metadata map and returns its Boolean result as the initial
      // value.
      return this.getfragHolder().updateLookupMetadataMap();
    }

    public gw.plugin.lookup.LookupMetadata initialValue_1() {
      // The initially selected table comes from the holder, or is null when there is no holder.
      return this.getfragHolder() == null ? null : this.getfragHolder().getLookupMetadataSelected();
    }

    public java.lang.String label_32() {
      return this.gettargetLookup() == null ? null : this.gettargetLookup().getTableName();
    }

    public java.lang.Object label_5() {
      // Reads element 0, so this relies on the MetadataUpdated array being non-empty. visible_4 is
      // true only in that case.
      return this.getfragHolder().getLookupInputErrors( "MetadataUpdated" ) == null ? null : this.getfragHolder().getLookupInputErrors( "MetadataUpdated" )[0];
    }

    public java.lang.Object sortValue_10( gw.plugin.lookup.LookupMetadata lookupTable ) {
      // Builds the same value as value_23, but from the row passed in instead of the iterator,
      // with each step null-safe.
      gw.plugin.lookup.LookupMetaColumn output = lookupTable == null ? null : lookupTable.getOutput();
      gw.lang.reflect.IType dataType = output == null ? null : output.getDataType();
      return dataType == null ? null : dataType.getRelativeName();
    }

    public java.lang.Object sortValue_11( gw.plugin.lookup.LookupMetadata lookupTable ) {
      // Builds the same comma-joined input names as value_26, with the same NullPointerException
      // when the inputs list is null. It uses this scope's own mapper.
      java.util.List inputs = lookupTable == null ? null : lookupTable.getInputs();
      block_0_ mapper = new block_0_();
      if (inputs == null) {
        throw new java.lang.NullPointerException();
      }
      java.util.List names = gw.lang.enhancements.CoreIterableEnhancement.map( inputs, mapper );
      if (names == null) {
        throw new java.lang.NullPointerException();
      }
      return gw.lang.enhancements.CoreIterableEnhancement.join( names, ", " );
    }

    public java.lang.Object sortValue_12( gw.plugin.lookup.LookupMetadata lookupTable ) {
      // These sort callbacks return null for a null row, and otherwise the same field the matching
      // value_ getter shows.
      return lookupTable == null ? null : lookupTable.getDescription();
    }

    public java.lang.Object sortValue_40( entity.RuleLookupParameterDef lookupInput ) {
      return lookupInput == null ? null : gw.bizrules.GWRuleLookupParameterDefEnhancement.getColumnName(lookupInput);
    }

    public java.lang.Object sortValue_41( entity.RuleLookupParameterDef lookupInput ) {
      return lookupInput == null ? null : lookupInput.getSymbol();
    }

    public java.lang.Object sortValue_8( gw.plugin.lookup.LookupMetadata lookupTable ) {
      return lookupTable == null ? null : lookupTable.getTableName();
    }

    public java.lang.Object sortValue_9( gw.plugin.lookup.LookupMetadata lookupTable ) {
      return lookupTable == null ? null : lookupTable.getOutput() == null ? null : lookupTable.getOutput().getName();
    }

    public void toolbarButtonSet_onEnter_2( pcf.ConditionValidationToolbarButtonSet def ) {
      // Forwards the holder to the toolbar button set on enter. refreshVariables forwards it the
      // same way.
      def.onEnter(this.getfragHolder());
    }

    public void toolbarButtonSet_refreshVariables_3( pcf.ConditionValidationToolbarButtonSet def ) {
      def.refreshVariables(this.getfragHolder());
    }

    public java.lang.Object valueRoot_34() {
      return this.gettargetLookup();
    }

    public java.util.List<gw.plugin.lookup.LookupMetadata> value_31() {
      return this.getfragHolder().filterListLookupMetadata();
    }

    public java.lang.String value_33() {
      return this.gettargetLookup() == null ? null : this.gettargetLookup().getDescription();
    }

    public entity.RuleLookupParameterDef[] value_57() {
      // The holder returns the existing request definition or creates it, as an array of parameter
      // defs. A null holder gives null.
      return this.getfragHolder() == null ? null : this.getfragHolder().getOrCreateLookupRequestDefinition();
    }

    public java.lang.Boolean visible_36() {
      // Visible only while the popup is in edit mode. A null location counts as not editing.
      return this.getCurrentLocation() == null ? false : this.getCurrentLocation().isInEditMode();
    }

    public java.lang.Boolean visible_4() {
      // A null array gives false; otherwise the result is true when the length is above 0. For
      // example, an empty array gives false and one message gives true.
      return this.getfragHolder().getLookupInputErrors( "MetadataUpdated" ) == null ? false : (this.getfragHolder().getLookupInputErrors( "MetadataUpdated" ) == null ? 0 : this.getfragHolder().getLookupInputErrors( "MetadataUpdated" ).length) > 0;
    }

    public java.lang.Boolean visible_58() {
      return this.gettargetLookup() != null;
    }

    public java.lang.Boolean visible_6() {
      // Looks up the navigation, returns false if it is null, and otherwise uses its
      // shouldDisplayCreateLookupButton answer.
      return gw.plugin.Plugins.get( gw.bizrules.IBizRulesPlugin.class ).getAppBizRulesPageNavigation( this.getrule() ) == null ? false : gw.plugin.Plugins.get( gw.bizrules.IBizRulesPlugin.class ).getAppBizRulesPageNavigation( this.getrule() ).shouldDisplayCreateLookupButton();
    }

    public pcf.LookupExpressionPopup getCurrentLocation() {
      pcf.api.Location location = super.getCurrentLocation();
      // Narrows the current location to the LookupExpressionPopup type, coercing only when it is
      // neither that type nor null.
      return !(location instanceof pcf.LookupExpressionPopup) && location != null ? (pcf.LookupExpressionPopup) gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue( location, gw.lang.reflect.TypeSystem.getByFullName( "pcf.LookupExpressionPopup", "_default_" ), gw.lang.parser.coercers.RuntimeCoercer.instance() ) : (pcf.LookupExpressionPopup) location;
    }

    public gw.bizrules.pcf.LookupExpressionFragmentHolder getfragHolder() {
      // Each page variable is read and written by name at depth 0, so a getter and its setter
      // share the same storage slot.
      java.lang.Object variableValue = getVariableValue( "fragHolder", 0 );
      return !(variableValue instanceof gw.bizrules.pcf.LookupExpressionFragmentHolder) && variableValue != null ? (gw.bizrules.pcf.LookupExpressionFragmentHolder) gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue( variableValue, gw.lang.reflect.TypeSystem.getByFullName( "gw.bizrules.pcf.LookupExpressionFragmentHolder", "_default_" ), gw.lang.parser.coercers.RuntimeCoercer.instance() ) : (gw.bizrules.pcf.LookupExpressionFragmentHolder) variableValue;
    }

    public void setfragHolder( gw.bizrules.pcf.LookupExpressionFragmentHolder value ) {
      setVariableValue( "fragHolder", 0, value );
    }

    public entity.Rule getrule() {
      java.lang.Object variableValue = getVariableValue( "rule", 0 );
      return !(variableValue instanceof entity.Rule) && variableValue != null ? (entity.Rule) gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue( variableValue, gw.lang.reflect.TypeSystem.getByFullName( "entity.Rule", "_default_" ), gw.lang.parser.coercers.RuntimeCoercer.instance() ) : (entity.Rule) variableValue;
    }

    public void setrule( entity.Rule value ) {
      setVariableValue( "rule", 0, value );
    }

    public gw.plugin.lookup.LookupMetadata gettargetLookup() {
      // Always coerced, like getlookupTable, with no direct-cast shortcut.
      return (gw.plugin.lookup.LookupMetadata) gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue( getVariableValue( "targetLookup", 0 ), gw.lang.reflect.TypeSystem.getByFullName( "gw.plugin.lookup.LookupMetadata", "_default_" ), gw.lang.parser.coercers.RuntimeCoercer.instance() );
    }

    public void settargetLookup( gw.plugin.lookup.LookupMetadata value ) {
      setVariableValue( "targetLookup", 0, value );
    }

    public java.lang.Boolean isupdateMetaDataMap() {
      java.lang.Object variableValue = getVariableValue( "updateMetaDataMap", 0 );
      // The coercion target is resolved from Boolean.class rather than from a type name.
      return !(variableValue instanceof java.lang.Boolean) && variableValue != null ? (java.lang.Boolean) gw.internal.gosu.ir.transform.expression.TypeAsTransformer.coerceValue( variableValue, gw.lang.reflect.TypeSystem.get( java.lang.Boolean.class ), gw.lang.parser.coercers.RuntimeCoercer.instance() ) : (java.lang.Boolean) variableValue;
    }

    public void setupdateMetaDataMap( java.lang.Boolean value ) {
      setVariableValue( "updateMetaDataMap", 0, value );
    }

    public gw.lang.reflect.IType getIntrinsicType() {
      return gw.internal.gosu.runtime.GosuRuntimeMethods.getType(this);
    }

    // Maps a lookup column to its name.
    public class block_0_ extends gw.lang.function.Function1 {
      static {
        manifold.internal.runtime.Bootstrap.init();
      }

      /**
       * Same mapping as the block_0_ in IteratorEntryExpressionsImpl, used here by sortValue_11.
       */
      public final java.lang.Object invoke( java.lang.Object arg ) {
        return arg == null ? null : ((gw.plugin.lookup.LookupMetaColumn) arg).getName();
      }
    }
  }
}
