package gw.bizrules.management;

import entity.Rule;
import entity.RuleExportImportTask;
import entity.RuleExportTask;
import entity.RuleImportTask;
import entity.RuleImportTaskEntry;
import entity.RuleVersion;
import entity.User;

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
import java.util.List;
import java.util.Properties;

import typekey.RuleImportSide;
import typekey.RuleImportStatus;
import typekey.RuleStatus;

/**
 * Exports rule versions into a rules file and imports the rules of a rules file, each as a task
 * that the host's batch processing runs. A rules file is a java.util.Properties file: the rule
 * type, the count, and the fields of each version n under "n.": its rule's name and available-to-run
 * flag, its status and validity. A field added later is one more key.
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
        task.setFailureReason(String.valueOf(e.getMessage()));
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

  private static Properties fields(RuleVersion version) {
    Properties fields = new Properties();
    write(version, fields, "");
    return fields;
  }

  private static void write(RuleVersion version, Properties file, String prefix) {
    file.setProperty(prefix + "name", version.getRule().getName());
    file.setProperty(prefix + "availableToRun", String.valueOf(version.getRule().isAvailableToRun()));
    file.setProperty(prefix + "status", version.getStatus().getCode());
    if (version.isValid() != null) {
      file.setProperty(prefix + "valid", String.valueOf(version.isValid()));
    }
  }

  private static void read(Properties file, String prefix, RuleVersion version) {
    version.getRule().setName(file.getProperty(prefix + "name"));
    version.getRule().setAvailableToRun(Boolean.parseBoolean(file.getProperty(prefix + "availableToRun")));
    version.setStatus(typeKey(RuleStatus.class, file.getProperty(prefix + "status")));
    String valid = file.getProperty(prefix + "valid");
    version.setValid(valid == null ? null : Boolean.valueOf(valid));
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
