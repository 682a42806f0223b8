package gw.bizrules.pcf;

import entity.ExpressionFragment;
import entity.LookupExpressionFragment;
import entity.Rule;
import entity.RuleLookupParameterDef;

import gw.api.contact.AutocompleteHandler;
import gw.api.locale.DisplayKey;
import gw.bizrules.GWRuleLookupParameterDefEnhancement;
import gw.plugin.Plugins;
import gw.plugin.lookup.LookupMetaColumn;
import gw.plugin.lookup.LookupMetadata;
import gw.pl.persistence.core.Bean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.apache.commons.lang3.StringUtils;

import pcf.LookupExpressionPopup;

/**
 * Holds a lookup expression for its popup, which offers the lookup tables that the host registers,
 * selects one and maps each of its input columns to a symbol in a working request definition.
 * Converting the inputs writes the table and the definition into the fragment; a cancel puts back
 * what the fragment held when the popup started.
 */
public class LookupExpressionFragmentHolder extends NestedInputConfig {
  /** The key of the warning that the table's metadata changed since the fragment was made. */
  private static final String METADATA_UPDATED = "MetadataUpdated";

  private final Map<String, LookupMetadata> lookupMetadataMap = new HashMap<>();
  private Map<String, String[]> lookupInputErrors = Map.of();
  private String currentTable;
  private List<RuleLookupParameterDef> requestDefinition;
  private boolean metadataUpdated;
  private String savedTable;
  private List<RuleLookupParameterDef> savedParameters;

  LookupExpressionFragmentHolder(ExpressionInputMode mode, ExpressionFragment fragment, Consumer<ExpressionFragment> owner,
      BooleanSupplier required, Collection<String> symbols) {
    super(mode, fragment, owner, required, symbols);
    currentTable = getLookupFragment().getTableID();
  }

  @Override
  protected void pushPopup(Rule rule) {
    LookupExpressionPopup.push(this, rule);
  }

  private LookupExpressionFragment getLookupFragment() {
    return (LookupExpressionFragment) getFragment();
  }

  /** Reads anew the metadata of the lookup tables that the host registers; true when there is any. */
  public Boolean updateLookupMetadataMap() {
    lookupMetadataMap.clear();
    for (LookupMetadata metadata : Plugins.getAll(LookupMetadata.class)) {
      lookupMetadataMap.put(metadata.getTableID(), metadata);
    }
    return !lookupMetadataMap.isEmpty();
  }

  private Map<String, LookupMetadata> getLookupMetadataMap() {
    if (lookupMetadataMap.isEmpty()) {
      updateLookupMetadataMap();
    }
    return lookupMetadataMap;
  }

  /** The tables offered by name: all of them while none is selected, else the selected one. */
  public List<LookupMetadata> filterListLookupMetadata() {
    List<LookupMetadata> tables = new ArrayList<>(getLookupMetadataMap().values());
    tables.removeIf(table -> StringUtils.isNotEmpty(currentTable) && !table.getTableID().equals(currentTable));
    tables.sort(Comparator.comparing(LookupMetadata::getTableName));
    return tables;
  }

  public String getCurrentTable() {
    return currentTable;
  }

  /** Selects a table (empty: none); another table starts a new request definition. */
  public void setCurrentTable(String tableID) {
    if (!Objects.equals(tableID, currentTable)) {
      dropRequestDefinition();
      currentTable = tableID;
      metadataUpdated = false;
      validateLookupExpression();
    }
  }

  public LookupMetadata getLookupMetadataSelected() {
    return getLookupMetadataMap().get(currentTable);
  }

  /** One parameter for each input column of the selected table, made on first ask. */
  public RuleLookupParameterDef[] getOrCreateLookupRequestDefinition() {
    if (requestDefinition == null) {
      requestDefinition = newRequestDefinition(List.of());
    }
    return requestDefinition.toArray(new RuleLookupParameterDef[0]);
  }

  /** Parameters for the selected table's input columns, each with the symbol of the same column among the given ones. */
  private List<RuleLookupParameterDef> newRequestDefinition(List<RuleLookupParameterDef> given) {
    List<RuleLookupParameterDef> definition = new ArrayList<>();
    LookupMetadata table = getLookupMetadataSelected();
    for (LookupMetaColumn column : table == null ? List.<LookupMetaColumn>of() : table.getInputs()) {
      RuleLookupParameterDef parameter = new RuleLookupParameterDef(column.getName(), column.getDataType().getRelativeName());
      given.stream().filter(old -> old.getParameterName().equals(column.getName())).findFirst()
          .ifPresent(old -> parameter.setSymbol(old.getSymbol()));
      definition.add(parameter);
    }
    return definition;
  }

  private void dropRequestDefinition() {
    if (requestDefinition != null) {
      requestDefinition.forEach(Bean::remove);
      requestDefinition = null;
    }
  }

  /**
   * Starts the popup from the fragment: its table, and a request definition for the table's input
   * columns now, which keeps the symbol of each column still there. The metadata has been updated
   * when the table or its input columns are no longer those of the fragment.
   */
  public void syncRuleRequestDefinition() {
    savedTable = getLookupFragment().getTableID();
    savedParameters = getLookupFragment().getParameters();
    currentTable = savedTable;
    requestDefinition = newRequestDefinition(savedParameters);
    metadataUpdated = savedTable != null && (getLookupMetadataSelected() == null || !columnsOf(requestDefinition).equals(columnsOf(savedParameters)));
  }

  private static List<String> columnsOf(List<RuleLookupParameterDef> definition) {
    List<String> columns = new ArrayList<>();
    definition.forEach(parameter -> columns.add(parameter.getParameterName() + ":" + parameter.getColumnType()));
    return columns;
  }

  /** Checks the symbol of each input column, and warns of updated metadata. */
  public void validateLookupExpression() {
    Map<String, String[]> errors = new HashMap<>();
    if (metadataUpdated) {
      errors.put(METADATA_UPDATED, new String[] {DisplayKey.get("BizRules.LookupExpression.MetadataUpdated", savedTable)});
    }
    for (RuleLookupParameterDef parameter : getOrCreateLookupRequestDefinition()) {
      String[] symbolErrors = validateSymbol(parameter.getSymbol());
      if (symbolErrors.length > 0) {
        errors.put(GWRuleLookupParameterDefEnhancement.getColumnName(parameter), symbolErrors);
      }
    }
    lookupInputErrors = errors;
  }

  /** The messages about an input column by its name, or the warning by METADATA_UPDATED; null when none. */
  public String[] getLookupInputErrors(String key) {
    return lookupInputErrors.get(key);
  }

  /** Whether an input column has errors; the warning is none. */
  @Override
  public boolean getHasErrorsInScope() {
    return lookupInputErrors.keySet().stream().anyMatch(key -> !key.equals(METADATA_UPDATED));
  }

  /** Completes a symbol typed for an input column; symbols have no types here, so each one is offered. */
  public AutocompleteHandler getAutocompleteHandler(String columnType) {
    return TextExpressionFragmentHolder.completing(getSymbols());
  }

  /** Writes the selected table and its request definition into the fragment. */
  public void inputConversion() {
    getLookupFragment().setTableID(StringUtils.defaultIfEmpty(currentTable, null));
    getLookupFragment().setParameters(List.of(getOrCreateLookupRequestDefinition()));
  }

  public void onCancel() {
    currentTable = savedTable;
    getLookupFragment().setTableID(savedTable);
    getLookupFragment().setParameters(savedParameters);
  }

  /** Before a cancel: deletes the working request definition, and drops the metadata to read it anew. */
  public void clearCacheOnCancel() {
    dropRequestDefinition();
    lookupMetadataMap.clear();
  }

  /** Before a commit: deletes the request definition that the working one replaces, and drops the metadata. */
  public void clearCacheOnCommit() {
    savedParameters.forEach(Bean::remove);
    lookupMetadataMap.clear();
  }

  /** A table must be selected, and each input column filled by a symbol. */
  @Override
  protected String[] validateFragment(ExpressionFragment fragment) {
    LookupExpressionFragment lookup = (LookupExpressionFragment) fragment;
    if (lookup.getTableID() == null) {
      return new String[] {DisplayKey.get("BizRules.Expression.Validation.Required")};
    }
    List<String> errors = new ArrayList<>();
    for (RuleLookupParameterDef parameter : lookup.getParameters()) {
      for (String error : validateSymbol(parameter.getSymbol())) {
        errors.add(DisplayKey.get("BizRules.LookupExpression.Validation.Input", parameter.getParameterName(), error));
      }
    }
    return errors.toArray(new String[0]);
  }
}
