/*
 * Decides which parts of a rule's validation-state cell are shown. Each visibility check reads the
 * rule again from the required "rule" value at depth 0, so no state is kept between calls. The
 * three state checks split the Boolean from isValid into false, true and null, so exactly one of
 * visible_0, visible_2 and visible_3 is true in every case. A missing rule falls to visible_3,
 * while visible_5 tests only whether a rule is bound.
 */
package pcfc.expressions;

import entity.Rule;

import gw.api.web.ScopeBaseClass;
import gw.api.web.color.GWColor;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;

import manifold.internal.runtime.Bootstrap;

public class RuleValidationInfoCell_defaultExpressions implements IGosuClassObject
{  
  static
  {
      Bootstrap.init();
  }
  
  @Override
  public IType getIntrinsicType() { return GosuRuntimeMethods.getType( this ); }
  public RuleValidationInfoCell_defaultExpressions () { super(); }

  public static class RuleValidationInfoCellExpressionsImpl extends ScopeBaseClass implements IGosuClassObject
  {  
  static
  {
      Bootstrap.init();
  }
  
    @Override
    public IType getIntrinsicType() { return GosuRuntimeMethods.getType( this ); }
    public RuleValidationInfoCellExpressionsImpl (Object root)
    { 
      // Depth 0 marks this as the outermost scope, where the required "rule" value lives.
      super(root, 0);
    }
  
    protected RuleValidationInfoCellExpressionsImpl (Object root, int depth) {
      super(root, depth);
    }
  
    public GWColor iconColor_1 ()  {
      return GWColor.THEME_ALERT_ERROR;
    }
  
    public GWColor iconColor_4 ()  {
      return GWColor.THEME_ACTION_NEUTRAL;
    }
  
    public Boolean visible_0 ()  {
      Rule rule = getrule();
      Boolean valid = rule == null ? null : rule.isValid();
      // Comparing through Boolean.FALSE.equals keeps a null result (no rule, or no validity yet)
      // from unboxing and makes it count as not invalid.
      return Boolean.FALSE.equals(valid);
    }
  
    public Boolean visible_2 ()  {
      Rule rule = getrule();
      Boolean valid = rule == null ? null : rule.isValid();
      return Boolean.TRUE.equals(valid);
    }
  
    public Boolean visible_3 ()  {
      Rule rule = getrule();
      // A null rule also yields null here, so an unbound rule shows the same part as a rule whose
      // validity is unknown.
      return (rule == null ? null : rule.isValid()) == null;
    }
  
    public Boolean visible_5 ()  {
      return getrule() != null;
    }
  
    public Rule getrule() {
      // A value that is already a Rule, or is null, is cast directly; anything else goes through
      // the runtime coercer to entity.Rule.
      Object value = getRequireValue("rule", 0);
      // values of another type are coerced to the entity type
      return !(value instanceof Rule) && value != null
          ? (Rule) TypeAsTransformer.coerceValue(value,
              TypeSystem.getByFullName("entity.Rule", "_default_"), RuntimeCoercer.instance())
          : (Rule) value;
    }
  
    public void setrule (Rule value) {
      setRequireValue("rule", 0, value);
    }
  }
}
