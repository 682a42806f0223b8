/*
 * Supplies the expressions for a comparison input set that shows differences in rule actions
 * between two rule versions. A required RuleVersionComparisonController at scope depth 0 supplies
 * both the section label's context and the list of command-definition diff pairs. The nested
 * IteratorEntryExpressionsImpl runs at depth 1 and passes each pair, together with the same
 * controller, to a per-command comparison input set. The verifyValueTypeIsAllowedType_5 overloads
 * have empty bodies, so verifyValueType_6 has no effect at run time.
 */
package pcfc.expressions;

import entity.RuleCommandDefinition;

import gw.api.database.IQueryBeanResult;
import gw.api.filters.IFilter;
import gw.api.iterator.IteratorBackingData;
import gw.api.locale.DisplayKey;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.diff.RuleMatchableDiffPair;
import gw.bizrules.pcf.RuleVersionComparisonController;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.persistence.core.Bean;

import java.util.List;

import manifold.internal.runtime.Bootstrap;

import pcf.RuleComparisonCommandInputSet;
import pcf.RuleComparisonSectionLabelInputSet;

public class RuleComparisonActionsInputSetExpressions implements IGosuClassObject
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

  public static class RuleComparisonActionsInputSetExpressionsImpl extends ScopeBaseClass implements IGosuClassObject
  {
    static
    {
      Bootstrap.init();
    }

    public RuleComparisonActionsInputSetExpressionsImpl (Object __inputElement)
    {
      super(__inputElement, 0);
    }

    protected RuleComparisonActionsInputSetExpressionsImpl (Object __inputElement, int scopeDepth)
    {
      super(__inputElement, scopeDepth);
    }
    

    public void def_onEnter_0( RuleComparisonSectionLabelInputSet def )
    {
      // The section label gets the controller and the localized text for the
      // BizRules.Import.Comparison.RuleActions key.
      def.onEnter( getcontroller(), DisplayKey.get("BizRules.Import.Comparison.RuleActions") );
    }
    

    public void def_refreshVariables_1( RuleComparisonSectionLabelInputSet def )
    {
      // Uses the same arguments as def_onEnter_0, so the label is unchanged after a refresh.
      def.refreshVariables( getcontroller(), DisplayKey.get("BizRules.Import.Comparison.RuleActions") );
    }
    

    public List<RuleMatchableDiffPair<Object>> value_4()
    {
      RuleVersionComparisonController comparisonControllerObject = getcontroller();
      // Without a controller there are no rows. The elements are typed as Object pairs here, and
      // getcommandDefinitionDiff later reads each one as a RuleCommandDefinition pair.
      return comparisonControllerObject == null ? null : comparisonControllerObject.getCommandDefinitionDiffs();
    }
    
    /**
     * Each overload names one kind of value the iterator accepts; the bodies do nothing.
     */
    public void verifyValueTypeIsAllowedType_5( IQueryBeanResult<Bean> value )
    {}
    public void verifyValueTypeIsAllowedType_5( IteratorBackingData<Object, IFilter> value )
    {}
    public void verifyValueTypeIsAllowedType_5( List<Object> value )
    {}
    public void verifyValueType_6()
    {
      // A null of static type List matches only the List<Object> overload, so this call compiles
      // only while a list is an accepted kind; running it has no effect.
      List valueTypeArg = null;
      verifyValueTypeIsAllowedType_5( valueTypeArg );
    }
    

    public RuleVersionComparisonController getcontroller()
    {
      Object requireValue = getRequireValue("controller", 0);
      // Reads the required "controller" value at depth 0; a non-null value of another type is
      // coerced to the controller type.
      return !(requireValue instanceof RuleVersionComparisonController) && requireValue != null
          ? (RuleVersionComparisonController) TypeAsTransformer.coerceValue(requireValue,
              TypeSystem.getByFullName("gw.bizrules.pcf.RuleVersionComparisonController", "_default_"),
              RuntimeCoercer.instance())
          : (RuleVersionComparisonController) requireValue;
    }

    
    public void setcontroller( RuleVersionComparisonController value )
    {
      // Stores the controller under the name and depth that getcontroller reads.
      setRequireValue("controller", 0, value);
    }
    

    public IType getIntrinsicType()
    {
      return GosuRuntimeMethods.getType(this);
    }
  }
  

  public static class IteratorEntryExpressionsImpl extends RuleComparisonActionsInputSetExpressionsImpl  implements IGosuClassObject
  {
    static
    {
      Bootstrap.init();
    }

    public IteratorEntryExpressionsImpl (Object __inputElement)
    {
      // The public row constructor uses depth 1, where getIteratedValue(1) finds the current diff
      // pair.
      super(__inputElement, 1);
    }

    protected IteratorEntryExpressionsImpl (Object __inputElement, int scopeDepth)
    {
      super(__inputElement, scopeDepth);
    }
    

    public void def_onEnter_2( RuleComparisonCommandInputSet def )
    {
      // Each row's input set receives the shared controller and that row's own diff pair.
      def.onEnter( getcontroller(), getcommandDefinitionDiff() );
    }
    

    public void def_refreshVariables_3( RuleComparisonCommandInputSet def )
    {
      // Uses the same arguments as def_onEnter_2, so a refresh keeps the same pairing.
      def.refreshVariables( getcontroller(), getcommandDefinitionDiff() );
    }
    

    /**
     * Locates the declaration of the iterator entry within the current iteration.
     *
     * @return The declaration of the iterator entry within the current iteration.
     */
    public RuleMatchableDiffPair<RuleCommandDefinition> getcommandDefinitionDiff() {
      Object iteratedValue = getIteratedValue(1);
      RuleMatchableDiffPair pair;
      // Only a non-null value that is not already a pair is coerced; null and existing pairs take
      // the direct cast.
      if (!(iteratedValue instanceof RuleMatchableDiffPair) && iteratedValue != null) {
        // Builds the type RuleMatchableDiffPair<RuleCommandDefinition>, so the coercion targets
        // the parameterized type rather than the raw one.
        IType pairType = TypeSystem.getByFullName("gw.bizrules.diff.RuleMatchableDiffPair", "_default_");
        IType[] typeArguments = new IType[1];
        typeArguments[0] = TypeSystem.getByFullName("entity.RuleCommandDefinition", "_default_");
        pair = (RuleMatchableDiffPair) TypeAsTransformer.coerceValue(iteratedValue,
            pairType.getParameterizedType(typeArguments), RuntimeCoercer.instance());
      } else {
        pair = (RuleMatchableDiffPair) iteratedValue;
      }
      // The raw pair is returned as the generic type through an unchecked conversion; nothing
      // checks the element type at run time.
      return pair;
    }

    @Override
    public IType getIntrinsicType()
    {
      return GosuRuntimeMethods.getType(this);
    }
  }
  

}
