/*
 * Supplies the expressions for an input that shows and edits whether a rule is available to run.
 * Every read starts from the required "version" value and follows it to its Rule. A null at either
 * step yields null, or false for the note. The setter writes the coerced flag back to that Rule
 * and first creates the Rule if the version has none. The note text is chosen from two display
 * keys by the flag, and the input is visible only while the current location is in edit mode.
 */
package pcfc.expressions;

import entity.Rule;
import entity.RuleVersion;

import gw.api.locale.DisplayKey;
import gw.api.web.ScopeBaseClass;
import gw.internal.gosu.ir.transform.expression.MemberAccessTransformer;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

import pcf.api.Location;

public class AvailableToRunInputSetExpressions implements IGosuClassObject {

  public AvailableToRunInputSetExpressions () {
  }

  static {Bootstrap.init();}

  public  IType getIntrinsicType () { return GosuRuntimeMethods.getType(this);}

  public static class AvailableToRunInputSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject {

    static {Bootstrap.init();}

    public AvailableToRunInputSetExpressionsImpl (Object widget) {
      // Top-level scope, so the extra depth is 0; the protected constructor lets a subclass pass
      // its own depth.
      super(widget, 0);
    }

    protected AvailableToRunInputSetExpressionsImpl (Object widget, int extraDepth) {
      super(widget, extraDepth);
    }

    public void defaultSetter_1(Object __VALUE) {
      RuleVersion version = getversion();
      Rule rule;
      if (version == null) {
        rule = null;
      } else {
        Rule existing = version.getRule();
        // a missing Rule is created on demand before it is written to
        rule = existing == null
          ? (Rule) MemberAccessTransformer.autoCreateEntityInstance(version, "entity.RuleVersion", "Rule")
          : existing;
      }
      // A Boolean is cast directly and null stays null; anything else, such as a String, goes
      // through RuntimeCoercer to become a Boolean first.
      rule.setAvailableToRun(!(__VALUE instanceof Boolean) && __VALUE != null
        ? (Boolean) TypeAsTransformer.coerceValue(__VALUE, TypeSystem.get(Boolean.class), RuntimeCoercer.instance())
        : (Boolean) __VALUE);
    }

    /**
     * Returns the Rule that owns the flag, or null when there is no version or no Rule yet.
     */
    public Object valueRoot_2 () {
      RuleVersion version = getversion();
      return version == null ? null : version.getRule();
    }

    /**
     * Returns null rather than false when the chain breaks, so the input shows no value.
     */
    public Boolean value_0 () {
      RuleVersion version = getversion();
      Rule rule = version == null ? null : version.getRule();
      return rule == null ? null : rule.isAvailableToRun();
    }

    public String value_5 () {
      RuleVersion version = getversion();
      Rule rule = version == null ? null : version.getRule();
      Boolean availableToRun = rule == null ? null : rule.isAvailableToRun();
      // A null flag counts as false, so a version with no Rule shows the WillNotRun note.
      return (availableToRun == null ? false : availableToRun.booleanValue())
        ? DisplayKey.get("BizRules.RuleDetailsPage.AvailableToRun.Note.WillRun")
        : DisplayKey.get("BizRules.RuleDetailsPage.AvailableToRun.Note.WillNotRun");
    }

    public Boolean visible_4 () {
      Location currentLocation = getCurrentLocation();
      // With no current location the input stays hidden.
      return currentLocation == null ? false : currentLocation.isInEditMode();
    }

    public RuleVersion getversion () {
      // Reads the required value named "version" at scope depth 0; setversion writes the same
      // slot.
      Object value = getRequireValue("version", 0);
      // values of another type are coerced rather than cast
      return !(value instanceof RuleVersion) && value != null
        ? (RuleVersion) TypeAsTransformer.coerceValue(value,
          TypeSystem.getByFullName("entity.RuleVersion", "_default_"), RuntimeCoercer.instance())
        : (RuleVersion) value;
    }

    public void setversion (RuleVersion version) {
      setRequireValue("version", 0, version);
    }

     public IType getIntrinsicType () { return GosuRuntimeMethods.getType(this);}

  }


}
