package gw.bizrules.management;

import entity.BooleanExpressionFragment;
import entity.CodeExpressionFragment;
import entity.ContainsExpressionFragment;
import entity.CountExpressionFragment;
import entity.DateExpressionFragment;
import entity.ExpressionFragment;
import entity.FilteredIterableExpressionFragment;
import entity.LookupExpressionFragment;
import entity.PropertyReferenceExpressionFragment;
import entity.Rule;
import entity.RuleCommandDefinition;
import entity.RuleCommandParameter;
import entity.RuleConditionLine;
import entity.RuleExportImportTask;
import entity.RuleExportTask;
import entity.RuleImportTask;
import entity.RuleImportTaskEntry;
import entity.RuleLookupParameterDef;
import entity.RuleVariable;
import entity.RuleVersion;
import entity.SumExpressionFragment;
import entity.TemplateExpressionFragment;
import entity.TypekeyExpressionFragment;
import entity.User;
import entity.ValueExpressionFragment;

import gw.api.batch.BatchWorkQueue;
import gw.api.database.Query;
import gw.api.locale.DisplayKey;
import gw.api.web.WebClientFile;
import gw.api.web.WebFile;
import gw.bizrules.domain.GWRuleImportTaskEntryEnhancement;
import gw.bizrules.pcf.GWRuleImportStatusEnhancement;
import gw.entity.TypeKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Properties;

import typekey.Parentheses;
import typekey.RuleActionKey;
import typekey.RuleBooleanOperator;
import typekey.RuleConditionType;
import typekey.RuleImportSide;
import typekey.RuleImportStatus;
import typekey.RuleOperator;
import typekey.RuleStatus;

/**
 * Exports rule versions into a rules file and imports the rules of a rules file, each as a task
 * that the host's batch processing runs. A rules file is a java.util.Properties file: the rule
 * type, the count, and the fields of each version n under "n.": its rule's name and available-to-run
 * flag, its status, validity and enabled flag, its variables, condition and actions, each list with
 * its count; an expression as its kind and text, with the parts of a nested one under sub-keys of its
 * key. A field added later is one more key.
 */
public class BizRulesExportImportController {
  private static final String EXTENSION = "properties";

  public String getRulesFileExtension() {
    return EXTENSION;
  }

  public RuleExportTask startRulesExport(RuleExportRequest request) {
    RuleExportTask task = new RuleExportTask(request.getRuleType(), request.getVersions());
    start(task, () -> {
      Properties file = new Properties();
      file.setProperty("ruleType", task.getRuleType().getCode());
      List<RuleVersion> versions = task.getVersions();
      file.setProperty("count", String.valueOf(versions.size()));
      for (int i = 0; i < versions.size(); i++) {
        write(versions.get(i), file, (i + 1) + ".");
        task.setProgress(100 * (i + 1) / versions.size());
      }
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      file.store(out, "Rules export");
      task.setData(out.toByteArray());
    });
    return task;
  }

  /** Reads the file's rules into entries, each compared with the existing rule of its name. */
  public RuleImportTask startRulesImportFromWebFile(WebFile webFile) {
    RuleImportTask task = new RuleImportTask(webFile.getName(), webFile.getBytes());
    start(task, () -> {
      Properties file = new Properties();
      file.load(new ByteArrayInputStream(task.getData()));
      typekey.Rule ruleType = typeKey(typekey.Rule.class, file.getProperty("ruleType"));
      String count = file.getProperty("count");
      if (ruleType == null || count == null) {
        throw new IllegalArgumentException(DisplayKey.get("BizRules.RuleImport.NotARulesFile", task.getSourceName()));
      }
      task.setRuleType(ruleType);
      int n = Integer.parseInt(count);
      for (int i = 1; i <= n; i++) {
        // the importing version is kept out of the store, so that the rule lists do not show it
        Rule rule = new Rule(ruleType, null);
        RuleVersion version = new RuleVersion(rule);
        rule.remove();
        version.remove();
        read(file, i + ".", version);
        detectConflict(new RuleImportTaskEntry(task, version));
        task.setProgress(100 * i / n);
      }
    });
    return task;
  }

  /** Runs the work when the batch processing gets to it, unless the task was cancelled before. */
  private void start(RuleExportImportTask task, BatchWork work) {
    BatchWorkQueue.start(() -> {
      if (task.isTerminationRequested()) {
        return;
      }
      try {
        work.run();
        task.setBatchProcessCompleted(true);
      } catch (Exception e) {
        task.setFailureReason(e.getMessage() != null ? e.getMessage() : e.toString());
      }
    });
  }

  private interface BatchWork {
    void run() throws Exception;
  }

  /**
   * Compares the entry's importing version with the latest version of the existing rule of its
   * name: none is new, an equal one needs no action, a draft is a conflict.
   */
  public void detectConflict(RuleImportTaskEntry entry) {
    Rule rule = findRule(entry.getImportedVersion().getRule());
    List<RuleVersion> versions = rule == null ? List.of() : rule.getVersions();
    RuleVersion existing = versions.isEmpty() ? null : versions.get(versions.size() - 1);
    entry.setExistingVersion(existing);
    entry.setStatus(existing == null ? RuleImportStatus.TC_NEW
        : fields(existing).equals(fields(entry.getImportedVersion())) ? RuleImportStatus.TC_NOACTION
        : GWRuleImportTaskEntryEnhancement.isExistingVersionDraft(entry) ? RuleImportStatus.TC_CONFLICT
        : existing.isDeployed() ? RuleImportStatus.TC_DEPLOYED : RuleImportStatus.TC_NOCONFLICT);
  }

  /**
   * Imports an outstanding entry: a conflict takes the chosen side (none chosen: nothing happens),
   * anything else becomes a new version of the rule of its name, which is made when there is none.
   */
  public void importEntry(RuleImportTaskEntry entry) {
    RuleImportStatus status = entry.getStatus();
    boolean conflict = GWRuleImportStatusEnhancement.isConflict(status);
    if (GWRuleImportStatusEnhancement.isFinal(status) || conflict && entry.getChosenSide() == null) {
      return;
    }
    boolean keepExisting = conflict && entry.getChosenSide() == RuleImportSide.TC_EXISTING;
    if (!keepExisting) {
      RuleVersion head = entry.getExistingVersion();
      if (!conflict) {
        Rule rule = findRule(entry.getImportedVersion().getRule());
        head = new RuleVersion(rule != null ? rule : new Rule(entry.getImportedVersion().getRule().getSubtype(), entry.getRuleName()));
      }
      read(fields(entry.getImportedVersion()), "", head);
      entry.setNewHeadVersion(head);
    }
    entry.setStatus(status == RuleImportStatus.TC_EDITEDRESOLVEDCONFLICT ? RuleImportStatus.TC_IMPORTEDEDITEDCONFLICT
        : keepExisting ? RuleImportStatus.TC_NOACTION : RuleImportStatus.TC_IMPORTED);
  }

  /** Only the user who started a task in progress may cancel it. */
  public void requestExportImportTaskTermination(RuleExportImportTask task) {
    if (task.getStartedBy() != User.util.getCurrentUser()
        || RuleExportImportTaskStatus.of(this, task).getStatus() != RuleExportImportTaskStatus.StatusType.IN_PROGRESS) {
      throw new IllegalStateException(DisplayKey.get("BizRules.RuleExportImportStatusScreen.CannotCancel"));
    }
    task.setTerminationRequested(true);
  }

  public void sendExportedRulesToWebClient(RuleExportTask task) {
    WebClientFile.send(new WebFile(task.getRuleType().getCode() + "-" + task.getID() + "." + EXTENSION, task.getData()));
  }

  public Query<RuleImportTask> createImportTasksQuery() {
    return Query.make(RuleImportTask.class);
  }

  public Query<RuleExportTask> createExportTasksQuery() {
    return Query.make(RuleExportTask.class);
  }

  public Query<RuleImportTaskEntry> createImportTaskEntriesQuery(RuleImportTask task) {
    return Query.make(RuleImportTaskEntry.class).where(entry -> entry.getImportTask() == task);
  }

  /** The exported versions. */
  public Query<RuleVersion> createExportTaskEntriesQuery(RuleExportTask task) {
    return Query.make(RuleVersion.class).where(task.getVersions()::contains);
  }

  /** The stored rules of the rule's subtype and name. */
  public static List<Rule> getRulesNamedAs(Rule like) {
    return Query.make(Rule.class)
        .where(rule -> rule.getSubtype() == like.getSubtype() && like.getName().equals(rule.getName())).select().toList();
  }

  private static Rule findRule(Rule like) {
    List<Rule> rules = getRulesNamedAs(like);
    return rules.isEmpty() ? null : rules.get(0);
  }

  /** Puts the version's fields, as a rules file holds them, in place of the other version's own but for its status. */
  public static void copyFields(RuleVersion from, RuleVersion to) {
    Properties fields = fields(from);
    fields.setProperty("status", to.getStatus().getCode());
    read(fields, "", to);
  }

  private static Properties fields(RuleVersion version) {
    Properties fields = new Properties();
    write(version, fields, "");
    return fields;
  }

  private static void write(RuleVersion version, Properties file, String prefix) {
    file.setProperty(prefix + "name", version.getRule().getName());
    file.setProperty(prefix + "availableToRun", String.valueOf(version.getRule().isAvailableToRun()));
    file.setProperty(prefix + "status", version.getStatus().getCode());
    file.setProperty(prefix + "enabled", String.valueOf(version.isEnabled()));
    if (version.isValid() != null) {
      file.setProperty(prefix + "valid", String.valueOf(version.isValid()));
    }
    List<RuleVariable> variables = version.getVariables();
    file.setProperty(prefix + "variable.count", String.valueOf(variables.size()));
    for (int i = 0; i < variables.size(); i++) {
      String key = prefix + "variable." + (i + 1) + ".";
      set(file, key + "name", variables.get(i).getName());
      set(file, key + "description", variables.get(i).getDescription());
      set(file, key + "expression", variables.get(i).getExpression());
    }
    writeCondition(file, prefix, version.getConditionType(), version.getConditionLines());
    List<RuleCommandDefinition> actions = version.getCommandDefinitions();
    file.setProperty(prefix + "action.count", String.valueOf(actions.size()));
    for (int i = 0; i < actions.size(); i++) {
      String key = prefix + "action." + (i + 1) + ".";
      set(file, key + "key", actions.get(i).getRuleActionKey());
      List<RuleCommandParameter> parameters = actions.get(i).getParameters();
      file.setProperty(key + "parameter.count", String.valueOf(parameters.size()));
      for (int j = 0; j < parameters.size(); j++) {
        set(file, key + "parameter." + (j + 1) + ".name", parameters.get(j).getName());
        set(file, key + "parameter." + (j + 1) + ".value", parameters.get(j).getValue());
      }
    }
  }

  /** The condition type and the lines in their order, of a version or of a nested expression. */
  private static void writeCondition(Properties file, String prefix, RuleConditionType type, List<RuleConditionLine> conditionLines) {
    set(file, prefix + "conditionType", type);
    List<RuleConditionLine> lines = new ArrayList<>(conditionLines);
    lines.sort(Comparator.comparingInt(RuleConditionLine::getOrderNumber));
    file.setProperty(prefix + "condition.count", String.valueOf(lines.size()));
    for (int i = 0; i < lines.size(); i++) {
      RuleConditionLine line = lines.get(i);
      String key = prefix + "condition." + (i + 1) + ".";
      set(file, key + "booleanOperator", line.getBooleanOperator());
      set(file, key + "leftParens", line.getLeftParens());
      set(file, key + "leftOperand", line.getLeftOperand());
      set(file, key + "operator", line.getOperator());
      set(file, key + "rightOperand", line.getRightOperand());
      set(file, key + "rightParens", line.getRightParens());
    }
  }

  /**
   * Sets the value as text, a typekey as its code, an expression as its kind and text (see
   * fragmentText) with the parts of a nested kind under "key."; nothing for null.
   */
  private static void set(Properties file, String key, Object value) {
    String text = value instanceof TypeKey ? ((TypeKey) value).getCode()
        : value instanceof ExpressionFragment ? fragmentText((ExpressionFragment) value) : value == null ? null : value.toString();
    if (text != null) {
      file.setProperty(key, text);
    }
    String prefix = key + ".";
    if (value instanceof ContainsExpressionFragment) {
      writeCondition(file, prefix, ((ContainsExpressionFragment) value).getConditionType(), ((ContainsExpressionFragment) value).getLines());
    } else if (value instanceof FilteredIterableExpressionFragment) {
      FilteredIterableExpressionFragment filtered = (FilteredIterableExpressionFragment) value;
      set(file, prefix + "iterable", filtered.getIterable());
      set(file, prefix + "conditionDisabled", filtered.isConditionDisabled());
      writeCondition(file, prefix, filtered.getConditionType(), filtered.getLines());
      if (value instanceof SumExpressionFragment) {
        set(file, prefix + "numericTransform", ((SumExpressionFragment) value).getNumericTransform());
      }
    } else if (value instanceof LookupExpressionFragment) {
      set(file, prefix + "tableID", ((LookupExpressionFragment) value).getTableID());
      List<RuleLookupParameterDef> parameters = ((LookupExpressionFragment) value).getParameters();
      file.setProperty(prefix + "parameter.count", String.valueOf(parameters.size()));
      for (int j = 0; j < parameters.size(); j++) {
        set(file, prefix + "parameter." + (j + 1) + ".parameterName", parameters.get(j).getParameterName());
        set(file, prefix + "parameter." + (j + 1) + ".columnType", parameters.get(j).getColumnType());
        set(file, prefix + "parameter." + (j + 1) + ".symbol", parameters.get(j).getSymbol());
      }
    }
  }

  /**
   * A formula, template, property path or value as "kind:text" (a date as its time, a typekey as
   * "typelist:code"); a kind with nested parts (contains, count, sum, lookup) as "kind:", its parts
   * written apart (see set).
   */
  private static String fragmentText(ExpressionFragment fragment) {
    Object text = fragment instanceof CodeExpressionFragment ? ((CodeExpressionFragment) fragment).getCode()
        : fragment instanceof PropertyReferenceExpressionFragment ? ((PropertyReferenceExpressionFragment) fragment).getPath()
        : fragment instanceof ValueExpressionFragment ? ((ValueExpressionFragment<?>) fragment).getValue() : "";
    if (text instanceof Date) {
      text = ((Date) text).getTime();
    } else if (text instanceof TypeKey) {
      text = text.getClass().getName() + ":" + ((TypeKey) text).getCode();
    }
    return text == null ? null : fragment.getClass().getSimpleName() + ":" + text;
  }

  /** The expression under the key, with the parts of a nested kind under "key.". */
  private static ExpressionFragment fragment(Properties file, String key) {
    String value = file.getProperty(key);
    String prefix = key + ".";
    if (value == null) {
      return null;
    }
    String[] kindAndText = value.split(":", 2);
    String text = kindAndText[1];
    switch (kindAndText[0]) {
      case "CodeExpressionFragment":
        return new CodeExpressionFragment(text);
      case "TemplateExpressionFragment":
        return new TemplateExpressionFragment(text);
      case "PropertyReferenceExpressionFragment":
        return new PropertyReferenceExpressionFragment(text);
      case "BooleanExpressionFragment":
        return new BooleanExpressionFragment(Boolean.valueOf(text));
      case "DateExpressionFragment":
        return new DateExpressionFragment(new Date(Long.parseLong(text)));
      case "ContainsExpressionFragment":
        ContainsExpressionFragment contains = new ContainsExpressionFragment();
        contains.setConditionType(readCondition(file, prefix, contains.getLines()));
        return contains;
      case "CountExpressionFragment":
        return filtered(file, prefix, new CountExpressionFragment());
      case "SumExpressionFragment":
        SumExpressionFragment sum = filtered(file, prefix, new SumExpressionFragment());
        sum.setNumericTransform(fragment(file, prefix + "numericTransform"));
        return sum;
      case "LookupExpressionFragment":
        LookupExpressionFragment lookup = new LookupExpressionFragment();
        lookup.setTableID(file.getProperty(prefix + "tableID"));
        for (int j = 1; j <= count(file, prefix + "parameter.count"); j++) {
          String parameter = prefix + "parameter." + j + ".";
          RuleLookupParameterDef def = new RuleLookupParameterDef(file.getProperty(parameter + "parameterName"), file.getProperty(parameter + "columnType"));
          def.setSymbol(file.getProperty(parameter + "symbol"));
          lookup.getParameters().add(def);
        }
        return lookup;
      default:
        String[] typelistAndCode = text.split(":", 2);
        try {
          return new TypekeyExpressionFragment(typeKey(Class.forName(typelistAndCode[0]).asSubclass(TypeKey.class), typelistAndCode[1]));
        } catch (ClassNotFoundException e) {
          throw new IllegalArgumentException(e);
        }
    }
  }

  /** The fragment with the iterable, the condition-disabled flag and the condition of a count or sum under the prefix. */
  private static <T extends FilteredIterableExpressionFragment> T filtered(Properties file, String prefix, T fragment) {
    fragment.setIterable(fragment(file, prefix + "iterable"));
    fragment.setConditionDisabled(Boolean.parseBoolean(file.getProperty(prefix + "conditionDisabled")));
    fragment.setConditionType(readCondition(file, prefix, fragment.getLines()));
    return fragment;
  }

  /** Puts the file's version fields in place of the version's own: variables, condition and actions replaced. */
  private static void read(Properties file, String prefix, RuleVersion version) {
    version.getRule().setName(file.getProperty(prefix + "name"));
    version.getRule().setAvailableToRun(Boolean.parseBoolean(file.getProperty(prefix + "availableToRun")));
    version.setStatus(typeKey(RuleStatus.class, file.getProperty(prefix + "status")));
    String valid = file.getProperty(prefix + "valid");
    version.setValid(valid == null ? null : Boolean.valueOf(valid));
    version.setEnabled(Boolean.parseBoolean(file.getProperty(prefix + "enabled", "true")));
    version.getVariables().forEach(RuleVariable::remove);
    for (int i = 1; i <= count(file, prefix + "variable.count"); i++) {
      String key = prefix + "variable." + i + ".";
      RuleVariable variable = new RuleVariable(version);
      variable.setOrderNumber(i);
      variable.setName(file.getProperty(key + "name"));
      variable.setDescription(file.getProperty(key + "description"));
      variable.setExpression(fragment(file, key + "expression"));
    }
    version.setConditionType(readCondition(file, prefix, version.getConditionLines()));
    version.getCommandDefinitions().forEach(RuleCommandDefinition::remove);
    for (int i = 1; i <= count(file, prefix + "action.count"); i++) {
      String key = prefix + "action." + i + ".";
      RuleCommandDefinition action = new RuleCommandDefinition(version);
      action.setOrderNumber(i);
      action.setRuleActionKey(typeKey(RuleActionKey.class, file.getProperty(key + "key")));
      for (int j = 1; j <= count(file, key + "parameter.count"); j++) {
        new RuleCommandParameter(action, file.getProperty(key + "parameter." + j + ".name"))
            .setValue(fragment(file, key + "parameter." + j + ".value"));
      }
    }
  }

  /** Puts the file's condition lines in place of the lines, of a version or of a nested expression, and gives the condition type. */
  private static RuleConditionType readCondition(Properties file, String prefix, List<RuleConditionLine> lines) {
    lines.forEach(RuleConditionLine::remove);
    lines.clear();
    for (int i = 1; i <= count(file, prefix + "condition.count"); i++) {
      String key = prefix + "condition." + i + ".";
      RuleConditionLine line = new RuleConditionLine();
      line.setOrderNumber(i);
      line.setBooleanOperator(typeKey(RuleBooleanOperator.class, file.getProperty(key + "booleanOperator")));
      line.setLeftParens(typeKey(Parentheses.class, file.getProperty(key + "leftParens")));
      line.setLeftOperand(fragment(file, key + "leftOperand"));
      line.setOperator(typeKey(RuleOperator.class, file.getProperty(key + "operator")));
      line.setRightOperand(fragment(file, key + "rightOperand"));
      line.setRightParens(typeKey(Parentheses.class, file.getProperty(key + "rightParens")));
      lines.add(line);
    }
    return typeKey(RuleConditionType.class, file.getProperty(prefix + "conditionType"));
  }

  /** A count of the file, 0 where a file of an older export has none. */
  private static int count(Properties file, String key) {
    return Integer.parseInt(file.getProperty(key, "0"));
  }

  /** The value of the typelist with the code, or null. */
  private static <T extends TypeKey> T typeKey(Class<T> typelist, String code) {
    for (Field field : typelist.getFields()) {
      try {
        Object value = field.get(null);
        if (typelist.isInstance(value) && typelist.cast(value).getCode().equals(code)) {
          return typelist.cast(value);
        }
      } catch (IllegalAccessException e) {
        throw new IllegalStateException(e);
      }
    }
    return null;
  }
}
