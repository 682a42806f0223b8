/*
 * Supplies the cell expressions for a comparison row of Boolean values. The outer class reads a
 * RuleComparisonRow<Boolean> stored under "row" at scope depth 0 and exposes its CSS class, label,
 * the row itself as value root, and its list of Boolean suppliers. The nested entry class works
 * one level deeper: it reads the current iterated value at depth 1 as a Supplier<Boolean> and
 * calls it to get a cell's value, while reusing the inherited getrow so every cell shares the
 * row's CSS class. setrow must store the row first; otherwise the row-based expressions return
 * null.
 */
package pcfc.expressions;

import gw.api.database.IQueryBeanResult;
import gw.api.filters.IFilter;
import gw.api.iterator.IteratorBackingData;
import gw.api.web.ScopeBaseClass;
import gw.bizrules.pcf.RuleComparisonRow;
import gw.internal.gosu.ir.transform.expression.TypeAsTransformer;
import gw.internal.gosu.runtime.GosuRuntimeMethods;
import gw.lang.parser.coercers.RuntimeCoercer;
import gw.lang.reflect.IType;
import gw.lang.reflect.TypeSystem;
import gw.lang.reflect.gs.IGosuClassObject;
import gw.pl.persistence.core.Bean;

import java.util.List;
import java.util.function.Supplier;

import manifold.internal.runtime.Bootstrap;

public class RuleComparisonRowBooleanInputSetExpressions implements IGosuClassObject {
    static {
        Bootstrap.init();
    }

    public IType getIntrinsicType() {
        return GosuRuntimeMethods.getType(this);
    }

    /**
     * The public constructor passes depth 1, so iterated values are read one level below the scope
     * that holds the row.
     */
    public static class IteratorEntryExpressionsImpl extends RuleComparisonRowBooleanInputSetExpressionsImpl
            implements IGosuClassObject {
        static {
            Bootstrap.init();
        }

        public IteratorEntryExpressionsImpl(Object widget) {
            super(widget, 1);
        }

        protected IteratorEntryExpressionsImpl(Object widget, int scopeDepth) {
            super(widget, scopeDepth);
        }

        /**
         * Same result as tdClass_0, so each value cell carries the row's CSS class like the label
         * cell.
         */
        public String tdClass_4() {
            RuleComparisonRow row = getrow();
            return row == null ? null : row.getCssClass();
        }

        /**
         * Requires a non-null entry: a null iterated value makes getvalue return null and get then
         * throws NullPointerException. The supplier runs on every call, and its result is not
         * kept.
         */
        public Boolean value_5() {
            return getvalue().get();
        }

        public Supplier<Boolean> getvalue() {
            Object iteratedValue = getIteratedValue(1);
            Supplier supplier;
            // A value that is already any Supplier is cast without checking its type argument;
            // only a non-null non-Supplier is coerced to Supplier<Boolean>, built by
            // parameterizing the Supplier type with Boolean.
            if (!(iteratedValue instanceof Supplier) && iteratedValue != null) {
                IType byFullName = TypeSystem.getByFullName("java.util.function.Supplier", "_default_");
                IType[] types = new IType[1];
                types[0] = TypeSystem.get(Boolean.class);
                supplier = (Supplier) TypeAsTransformer.coerceValue(iteratedValue,
                        byFullName.getParameterizedType(types), RuntimeCoercer.instance());
            } else {
                supplier = (Supplier) iteratedValue;
            }
            return supplier;
        }

        @Override
        public IType getIntrinsicType() {
            return GosuRuntimeMethods.getType(this);
        }
    }

    /**
     * The public constructor binds at depth 0, where the row is stored; the protected one lets
     * IteratorEntryExpressionsImpl bind at depth 1.
     */
    public static class RuleComparisonRowBooleanInputSetExpressionsImpl extends ScopeBaseClass
            implements IGosuClassObject {
        static {
            Bootstrap.init();
        }

        public RuleComparisonRowBooleanInputSetExpressionsImpl(Object widget) {
            super(widget, 0);
        }

        protected RuleComparisonRowBooleanInputSetExpressionsImpl(Object widget, int scopeDepth) {
            super(widget, scopeDepth);
        }

        public String tdClass_0() {
            RuleComparisonRow row = getrow();
            return row == null ? null : row.getCssClass();
        }

        /**
         * Returns the row itself, null when none is stored.
         */
        public Object valueRoot_2() {
            return getrow();
        }

        public String value_1() {
            RuleComparisonRow row = getrow();
            return row == null ? null : row.getLabel();
        }

        /**
         * Passes through the row's own supplier list, so changes to that list show up here.
         */
        public List<Supplier<Boolean>> value_7() {
            RuleComparisonRow row = getrow();
            return row == null ? null : row.getValues();
        }

        /**
         * The three empty overloads do nothing at run time; they exist only so a call compiles
         * when its argument is a query result, iterator backing data or a list.
         */
        public void verifyValueTypeIsAllowedType_8(IQueryBeanResult<Bean> valueTypeArg) {}

        public void verifyValueTypeIsAllowedType_8(IteratorBackingData<Object, IFilter> valueTypeArg) {}

        public void verifyValueTypeIsAllowedType_8(List<Object> valueTypeArg) {}

        // Type check only: the value type must match one of the allowed overloads.
        public void verifyValueType_9() {
            // The null raw List resolves to the List<Object> overload, so this call has no effect
            // at run time.
            List valueTypeArg = null;
            verifyValueTypeIsAllowedType_8(valueTypeArg);
        }

        public RuleComparisonRow<Boolean> getrow() {
            Object requireValue = getRequireValue("row", 0);
            RuleComparisonRow row;
            // Null or an actual RuleComparisonRow is just cast; any other value is coerced to
            // RuleComparisonRow parameterized with Boolean.
            if (!(requireValue instanceof RuleComparisonRow) && requireValue != null) {
                IType byFullName = TypeSystem.getByFullName("gw.bizrules.pcf.RuleComparisonRow", "_default_");
                IType[] types = new IType[1];
                types[0] = TypeSystem.get(Boolean.class);
                row = (RuleComparisonRow) TypeAsTransformer.coerceValue(requireValue,
                        byFullName.getParameterizedType(types), RuntimeCoercer.instance());
            } else {
                row = (RuleComparisonRow) requireValue;
            }
            return row;
        }

        public void setrow(RuleComparisonRow<Boolean> row) {
            // Writes the same name and depth that getrow reads, so every expression here sees this
            // row.
            setRequireValue("row", 0, row);
        }

        public IType getIntrinsicType() {
            return GosuRuntimeMethods.getType(this);
        }
    }
}
