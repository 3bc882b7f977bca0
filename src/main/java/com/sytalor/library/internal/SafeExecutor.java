package com.sytalor.library.internal;

import android.os.Build;
import android.provider.Settings;

import com.sytalor.library.internal.loggers.Logger;

import java.util.List;
import java.util.concurrent.Callable;

import nth.protobuf.common.ErrorOuterClass.Error;
import nth.protobuf.common.MetaOuterClass.Meta;
import nth.protobuf.common.Types.BoolValue;
import nth.protobuf.common.Types.DoubleValue;
import nth.protobuf.common.Types.FloatValue;
import nth.protobuf.common.Types.Int32Value;
import nth.protobuf.common.Types.Int64Value;
import nth.protobuf.common.Types.ListStringValue;
import nth.protobuf.common.Types.StringValue;
import nth.protobuf.common.*;

/**
 * Задачи этого класса пытаться выполнить {@link Callable} и покрывать
 * сгенерированный результат в один из совместимых builder-типов protobuf
 */

public class SafeExecutor
{
    public static final String LOGGER_NAME = "ProtoSafeExecutor";

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$BoolValue.Builder}
     * @param callable выполнение задачи
     * @return покрытый результат {@link Types$BoolValue.Builder}
     */
    public static Types.BoolValue.Builder ExecuteSafeBoolean(Callable<Boolean> callable)
    {
        // Null for both SDK bounds means no version restriction, so the callable runs on every SDK
        // level.
        return ExecuteSafeBoolean(null, null, callable, null, null);
    }

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$BoolValue.Builder}
     * @param callable выполнение задачи
     * @param minSdk минимальная версия включительно SDK при которой нужно выполнить
     * @return покрытый результат {@link Types$BoolValue.Builder}
     */
    public static Types.BoolValue.Builder ExecuteSafeBoolean(Callable<Boolean> callable, Integer minSdk)
    {
        // minSdk is inclusive. With minSdk 26 the callable runs on SDK 26 and above, and on 25 the
        // builder comes back with API_NOT_SUPPORTED meta.
        return ExecuteSafeBoolean(null, null, callable, minSdk, null);
    }

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$BoolValue.Builder}
     * @param callable выполнение задачи
     * @param minSdk минимальная версия включительно SDK при которой нужно выполнить
     * @param maxSdk максимальная версия включительно SDK при которой нужно выполнить
     * @return покрытый результат {@link Types$BoolValue.Builder}
     */
    public static Types.BoolValue.Builder ExecuteSafeBoolean(Callable<Boolean> callable, Integer minSdk, Integer maxSdk)
    {
        // Both bounds are inclusive. With minSdk 23 and maxSdk 28 the callable runs on 23 through
        // 28 and is skipped on 22 and 29. If minSdk is greater than maxSdk, it never runs.
        return ExecuteSafeBoolean(null, null, callable, minSdk, maxSdk);
    }

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$BoolValue.Builder}
     * @param method метод, название куда происходит ссылка
     * @param line строка кода, куда происходит ссылка
     * @param callable выполнение задачи
     * @return покрытый результат {@link Types$BoolValue.Builder}
     */
    public static Types.BoolValue.Builder ExecuteSafeBoolean(String method, Integer line, Callable<Boolean> callable)
    {
        // method and line are used only for the log entry when the callable throws. They are never
        // written into the returned builder.
        return ExecuteSafeBoolean(method, line, callable, null, null);
    }

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$BoolValue.Builder}
     * @param method метод, название куда происходит ссылка ошибки
     * @param line строка кода, куда происходит ссылка ошибки
     * @param callable выполнение задачи
     * @param minSdk минимальная версия включительно SDK при которой нужно выполнить
     * @return покрытый результат {@link Types$BoolValue.Builder}
     */
    public static Types.BoolValue.Builder ExecuteSafeBoolean(String method, Integer line, Callable<Boolean> callable, Integer minSdk)
    {
        return ExecuteSafeBoolean(method, line, callable, minSdk, null);
    }

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$BoolValue.Builder}
     * @param method метод, название куда происходит ссылка ошибки
     * @param line строка кода, куда происходит ссылка ошибки
     * @param callable выполнение задачи
     * @param minSdk минимальная версия включительно SDK при которой нужно выполнить
     * @param maxSdk максимальная версия включительно SDK при которой нужно выполнить
     * @return покрытый результат {@link Types$BoolValue.Builder}
     */
    public static Types.BoolValue.Builder ExecuteSafeBoolean(String method, Integer line, Callable<Boolean> callable, Integer minSdk, Integer maxSdk)
    {
        // A new builder is made on every call and is returned in every outcome. It carries a
        // value, FIELD_IS_NULL meta, API_NOT_SUPPORTED meta, or an error.
        Types.BoolValue.Builder builder = Types.BoolValue.newBuilder();
        // The version gate runs before the callable, so code that needs a newer API is never
        // invoked on an SDK outside the range. In that case the builder holds only
        // API_NOT_SUPPORTED meta.
        if (!IsSupportedElseSetMeta(builder,  minSdk, maxSdk))
            return builder;
        try
        {
            // A null result becomes FIELD_IS_NULL meta. Anything the callable throws lands in the
            // catches below.
            SetValueOrMeta(callable, builder);
        }
        catch (Settings.SettingNotFoundException e)
        {
            // A missing system setting is reported the same way as an SDK outside the range, and
            // it is not logged. This catch must stay ahead of catch Exception.
            // SettingNotFoundException is a checked Exception subclass, so reversing the order
            // makes this catch unreachable and fails to compile.
            builder.setMeta(GetBuilderMetaApiNotSupported());
        }
        catch (Exception e)
        {
            // Any other Exception, checked or runtime, is recorded on the builder and logged under
            // this executor's name instead of propagating. Throwables that are not Exceptions,
            // such as Errors, are not caught and still propagate.
            builder.setError(GetBuilderError(e));
            Logger.logException("ExecuteSafeBoolean", method, line, e);
        }
        return builder;
    }

    //region public static экзекутор двойной точность

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$DoubleValue.Builder}
     * @param callable выполнение задачи
     * @return покрытый результат {@link Types$DoubleValue.Builder}
     */
    public static Types.DoubleValue.Builder ExecuteSafeDouble(Callable<Double> callable)
    {
        return ExecuteSafeDouble(null, null, callable, null, null);
    }

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$DoubleValue.Builder}
     * @param callable выполнение задачи
     * @param minSdk минимальная версия включительно SDK при которой нужно выполнить
     * @return покрытый результат {@link Types$DoubleValue.Builder}
     */
    public static Types.DoubleValue.Builder ExecuteSafeDouble(Callable<Double> callable, Integer minSdk)
    {
        return ExecuteSafeDouble(null, null, callable, minSdk, null);
    }

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$DoubleValue.Builder}
     * @param callable выполнение задачи
     * @param minSdk минимальная версия включительно SDK при которой нужно выполнить
     * @param maxSdk максимальная версия включительно SDK при которой нужно выполнить
     * @return покрытый результат {@link Types$DoubleValue.Builder}
     */
    public static Types.DoubleValue.Builder ExecuteSafeDouble(Callable<Double> callable, Integer minSdk, Integer maxSdk)
    {
        return ExecuteSafeDouble(null, null, callable, minSdk, maxSdk);
    }

    //endregion

    //region public static экзекутор двойной точность

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$DoubleValue.Builder}
     * @param method метод, название куда происходит ссылка
     * @param line строка кода, куда происходит ссылка
     * @param callable выполнение задачи
     * @return покрытый результат {@link Types$DoubleValue.Builder}
     */
    public static Types.DoubleValue.Builder ExecuteSafeDouble(String method, Integer line, Callable<Double> callable)
    {
        return ExecuteSafeDouble(method, line, callable, null, null);
    }

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$DoubleValue.Builder}
     * @param method метод, название куда происходит ссылка ошибки
     * @param line строка кода, куда происходит ссылка ошибки
     * @param callable выполнение задачи
     * @param minSdk минимальная версия включительно SDK при которой нужно выполнить
     * @return покрытый результат {@link Types$DoubleValue.Builder}
     */
    public static Types.DoubleValue.Builder ExecuteSafeDouble(String method, Integer line, Callable<Double> callable, Integer minSdk)
    {
        return ExecuteSafeDouble(method, line, callable, minSdk, null);
    }

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$DoubleValue.Builder}
     * @param method метод, название куда происходит ссылка ошибки
     * @param line строка кода, куда происходит ссылка ошибки
     * @param callable выполнение задачи
     * @param minSdk минимальная версия включительно SDK при которой нужно выполнить
     * @param maxSdk максимальная версия включительно SDK при которой нужно выполнить
     * @return покрытый результат {@link Types$DoubleValue.Builder}
     */
    public static Types.DoubleValue.Builder ExecuteSafeDouble(String method, Integer line, Callable<Double> callable, Integer minSdk, Integer maxSdk)
    {
        // Same flow as ExecuteSafeBoolean: version gate, call, then value, FIELD_IS_NULL meta,
        // API_NOT_SUPPORTED meta or logged error.
        Types.DoubleValue.Builder builder = Types.DoubleValue.newBuilder();
        if (!IsSupportedElseSetMeta(builder,  minSdk, maxSdk))
            return builder;
        try
        {
            SetValueOrMeta(callable, builder);
        }
        catch (Settings.SettingNotFoundException e)
        {
            builder.setMeta(GetBuilderMetaApiNotSupported());
        }
        catch (Exception e)
        {
            builder.setError(GetBuilderError(e));
            // The first argument names the executor in the log, so each typed variant passes its
            // own name.
            Logger.logException("ExecuteSafeDouble", method, line, e);
        }
        return builder;
    }

    //endregion

    //region public static экзекутор точность

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$FloatValue.Builder}
     * @param callable выполнение задачи
     * @return покрытый результат {@link Types$FloatValue.Builder}
     */
    public static Types.FloatValue.Builder ExecuteSafeFloat(Callable<Float> callable)
    {
        return ExecuteSafeFloat(null, null, callable, null, null);
    }

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$FloatValue.Builder}
     * @param callable выполнение задачи
     * @param minSdk минимальная версия включительно SDK при которой нужно выполнить
     * @return покрытый результат {@link Types$FloatValue.Builder}
     */
    public static Types.FloatValue.Builder ExecuteSafeFloat(Callable<Float> callable, Integer minSdk)
    {
        return ExecuteSafeFloat(null, null, callable, minSdk, null);
    }

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$FloatValue.Builder}
     * @param callable выполнение задачи
     * @param minSdk минимальная версия включительно SDK при которой нужно выполнить
     * @param maxSdk максимальная версия включительно SDK при которой нужно выполнить
     * @return покрытый результат {@link Types$FloatValue.Builder}
     */
    public static Types.FloatValue.Builder ExecuteSafeFloat(Callable<Float> callable, Integer minSdk, Integer maxSdk)
    {
        return ExecuteSafeFloat(null, null, callable, minSdk, maxSdk);
    }

    //endregion

    //region public static экзекутор точность

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$FloatValue.Builder}
     * @param method метод, название куда происходит ссылка
     * @param line строка кода, куда происходит ссылка
     * @param callable выполнение задачи
     * @return покрытый результат {@link Types$FloatValue.Builder}
     */
    public static Types.FloatValue.Builder ExecuteSafeFloat(String method, Integer line, Callable<Float> callable)
    {
        return ExecuteSafeFloat(method, line, callable, null, null);
    }

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$FloatValue.Builder}
     * @param method метод, название куда происходит ссылка ошибки
     * @param line строка кода, куда происходит ссылка ошибки
     * @param callable выполнение задачи
     * @param minSdk минимальная версия включительно SDK при которой нужно выполнить
     * @return покрытый результат {@link Types$FloatValue.Builder}
     */
    public static Types.FloatValue.Builder ExecuteSafeFloat(String method, Integer line, Callable<Float> callable, Integer minSdk)
    {
        return ExecuteSafeFloat(method, line, callable, minSdk, null);
    }

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$FloatValue.Builder}
     * @param method метод, название куда происходит ссылка ошибки
     * @param line строка кода, куда происходит ссылка ошибки
     * @param callable выполнение задачи
     * @param minSdk минимальная версия включительно SDK при которой нужно выполнить
     * @param maxSdk максимальная версия включительно SDK при которой нужно выполнить
     * @return покрытый результат {@link Types$FloatValue.Builder}
     */
    public static Types.FloatValue.Builder ExecuteSafeFloat(String method, Integer line, Callable<Float> callable, Integer minSdk, Integer maxSdk)
    {
        // Same flow as ExecuteSafeBoolean, with a float value.
        Types.FloatValue.Builder builder = Types.FloatValue.newBuilder();
        if (!IsSupportedElseSetMeta(builder,  minSdk, maxSdk))
            return builder;
        try
        {
            SetValueOrMeta(callable, builder);
        }
        catch (Settings.SettingNotFoundException e)
        {
            builder.setMeta(GetBuilderMetaApiNotSupported());
        }
        catch (Exception e)
        {
            builder.setError(GetBuilderError(e));
            Logger.logException("ExecuteSafeFloat", method, line, e);
        }
        return builder;
    }

    //endregion

    //region public static экзекутор ингеджер

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$Int32Value.Builder}
     * @param callable выполнение задачи
     * @return покрытый результат {@link Types$Int32Value.Builder}
     */
    public static Types.Int32Value.Builder ExecuteSafeInteger(Callable<Integer> callable)
    {
        return ExecuteSafeInteger(null, null, callable, null, null);
    }

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$Int32Value.Builder}
     * @param callable выполнение задачи
     * @param minSdk минимальная версия включительно SDK при которой нужно выполнить
     * @return покрытый результат {@link Types$Int32Value.Builder}
     */
    public static Types.Int32Value.Builder ExecuteSafeInteger(Callable<Integer> callable, Integer minSdk)
    {
        return ExecuteSafeInteger(null, null, callable, minSdk, null);
    }

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$Int32Value.Builder}
     * @param callable выполнение задачи
     * @param minSdk минимальная версия включительно SDK при которой нужно выполнить
     * @param maxSdk максимальная версия включительно SDK при которой нужно выполнить
     * @return покрытый результат {@link Types$Int32Value.Builder}
     */
    public static Types.Int32Value.Builder ExecuteSafeInteger(Callable<Integer> callable, Integer minSdk, Integer maxSdk)
    {
        return ExecuteSafeInteger(null, null, callable, minSdk, maxSdk);
    }

    //endregion

    //region public static экзекутор ингеджер

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$Int32Value.Builder}
     * @param method метод, название куда происходит ссылка
     * @param line строка кода, куда происходит ссылка
     * @param callable выполнение задачи
     * @return покрытый результат {@link Types$Int32Value.Builder}
     */
    public static Types.Int32Value.Builder ExecuteSafeInteger(String method, Integer line, Callable<Integer> callable)
    {
        return ExecuteSafeInteger(method, line, callable, null, null);
    }

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$Int32Value.Builder}
     * @param method метод, название куда происходит ссылка ошибки
     * @param line строка кода, куда происходит ссылка ошибки
     * @param callable выполнение задачи
     * @param minSdk минимальная версия включительно SDK при которой нужно выполнить
     * @return покрытый результат {@link Types$Int32Value.Builder}
     */
    public static Types.Int32Value.Builder ExecuteSafeInteger(String method, Integer line, Callable<Integer> callable, Integer minSdk)
    {
        return ExecuteSafeInteger(method, line, callable, minSdk, null);
    }

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$Int32Value.Builder}
     * @param method метод, название куда происходит ссылка ошибки
     * @param line строка кода, куда происходит ссылка ошибки
     * @param callable выполнение задачи
     * @param minSdk минимальная версия включительно SDK при которой нужно выполнить
     * @param maxSdk максимальная версия включительно SDK при которой нужно выполнить
     * @return покрытый результат {@link Types$Int32Value.Builder}
     */
    public static Types.Int32Value.Builder ExecuteSafeInteger(String method, Integer line, Callable<Integer> callable, Integer minSdk, Integer maxSdk)
    {
        // Same flow as ExecuteSafeBoolean, with a 32-bit integer value.
        Types.Int32Value.Builder builder = Types.Int32Value.newBuilder();
        if (!IsSupportedElseSetMeta(builder,  minSdk, maxSdk))
            return builder;
        try
        {
            SetValueOrMeta(callable, builder);
        }
        catch (Settings.SettingNotFoundException e)
        {
            builder.setMeta(GetBuilderMetaApiNotSupported());
        }
        catch (Exception e)
        {
            builder.setError(GetBuilderError(e));
            Logger.logException("ExecuteSafeInteger", method, line, e);
        }
        return builder;
    }

    //endregion

    //region public static экзекутор список стрингов

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$ListStringValue.Builder}
     * @param callable выполнение задачи
     * @return покрытый результат {@link Types$ListStringValue.Builder}
     */
    public static Types.ListStringValue.Builder ExecuteSafeListOfStrings(Callable<List<String>> callable)
    {
        return ExecuteSafeListOfStrings(null, null, callable, null, null);
    }

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$ListStringValue.Builder}
     * @param callable выполнение задачи
     * @param minSdk минимальная версия включительно SDK при которой нужно выполнить
     * @return покрытый результат {@link Types$ListStringValue.Builder}
     */
    public static Types.ListStringValue.Builder ExecuteSafeListOfStrings(Callable<List<String>> callable, Integer minSdk)
    {
        return ExecuteSafeListOfStrings(null, null, callable, minSdk, null);
    }

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$ListStringValue.Builder}
     * @param callable выполнение задачи
     * @param minSdk минимальная версия включительно SDK при которой нужно выполнить
     * @param maxSdk максимальная версия включительно SDK при которой нужно выполнить
     * @return покрытый результат {@link Types$ListStringValue.Builder}
     */
    public static Types.ListStringValue.Builder ExecuteSafeListOfStrings(Callable<List<String>> callable, Integer minSdk, Integer maxSdk)
    {
        return ExecuteSafeListOfStrings(null, null, callable, minSdk, maxSdk);
    }
    //endregion

    //region public static экзекутор список стрингов

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$ListStringValue.Builder}
     * @param method метод, название куда происходит ссылка
     * @param line строка кода, куда происходит ссылка
     * @param callable выполнение задачи
     * @return покрытый результат {@link Types$ListStringValue.Builder}
     */
    public static Types.ListStringValue.Builder ExecuteSafeListOfStrings(String method, Integer line, Callable<List<String>> callable)
    {
        return ExecuteSafeListOfStrings(method, line, callable, null, null);
    }

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$ListStringValue.Builder}
     * @param method метод, название куда происходит ссылка ошибки
     * @param line строка кода, куда происходит ссылка ошибки
     * @param callable выполнение задачи
     * @param minSdk минимальная версия включительно SDK при которой нужно выполнить
     * @return покрытый результат {@link Types$ListStringValue.Builder}
     */
    public static Types.ListStringValue.Builder ExecuteSafeListOfStrings(String method, Integer line, Callable<List<String>> callable, Integer minSdk)
    {
        return ExecuteSafeListOfStrings(method, line, callable, minSdk, null);
    }

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$ListStringValue.Builder}
     * @param method метод, название куда происходит ссылка ошибки
     * @param line строка кода, куда происходит ссылка ошибки
     * @param callable выполнение задачи
     * @param minSdk минимальная версия включительно SDK при которой нужно выполнить
     * @param maxSdk максимальная версия включительно SDK при которой нужно выполнить
     * @return покрытый результат {@link Types$ListStringValue.Builder}
     */
    public static Types.ListStringValue.Builder ExecuteSafeListOfStrings(String method, Integer line, Callable<List<String>> callable, Integer minSdk, Integer maxSdk)
    {
        // Same flow as ExecuteSafeBoolean, except that the result is copied element by element
        // into a repeated field.
        Types.ListStringValue.Builder builder = Types.ListStringValue.newBuilder();
        if (!IsSupportedElseSetMeta(builder,  minSdk, maxSdk))
            return builder;
        try
        {
            // Unlike the scalar executors, an empty list also counts as no value and yields
            // FIELD_IS_NULL meta.
            SetValueOrMeta(callable, builder);
        }
        catch (Settings.SettingNotFoundException e)
        {
            builder.setMeta(GetBuilderMetaApiNotSupported());
        }
        catch (Exception e)
        {
            builder.setError(GetBuilderError(e));
            Logger.logException("ExecuteSafeListOfStrings", method, line, e);
        }
        return builder;
    }
    //endregion

    //region public static экзекутор лон инт

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$Int64Value.Builder}
     * @param callable выполнение задачи
     * @return покрытый результат {@link Types$Int64Value.Builder}
     */
    public static Types.Int64Value.Builder ExecuteSafeLong(Callable<Long> callable)
    {
        return ExecuteSafeLong(null, null, callable, null, null);
    }

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$Int64Value.Builder}
     * @param callable выполнение задачи
     * @param minSdk минимальная версия включительно SDK при которой нужно выполнить
     * @return покрытый результат {@link Types$Int64Value.Builder}
     */
    public static Types.Int64Value.Builder ExecuteSafeLong(Callable<Long> callable, Integer minSdk)
    {
        return ExecuteSafeLong(null, null, callable, minSdk, null);
    }

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$Int64Value.Builder}
     * @param callable выполнение задачи
     * @param minSdk минимальная версия включительно SDK при которой нужно выполнить
     * @param maxSdk максимальная версия включительно SDK при которой нужно выполнить
     * @return покрытый результат {@link Types$Int64Value.Builder}
     */
    public static Types.Int64Value.Builder ExecuteSafeLong(Callable<Long> callable, Integer minSdk, Integer maxSdk)
    {
        return ExecuteSafeLong(null, null, callable, minSdk, maxSdk);
    }

    //endregion

    //region public static экзекутор лон инт

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$Int64Value.Builder}
     * @param method метод, название куда происходит ссылка
     * @param line строка кода, куда происходит ссылка
     * @param callable выполнение задачи
     * @return покрытый результат {@link Types$Int64Value.Builder}
     */
    public static Types.Int64Value.Builder ExecuteSafeLong(String method, Integer line, Callable<Long> callable)
    {
        return ExecuteSafeLong(method, line, callable, null, null);
    }

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$Int64Value.Builder}
     * @param method метод, название куда происходит ссылка ошибки
     * @param line строка кода, куда происходит ссылка ошибки
     * @param callable выполнение задачи
     * @param minSdk минимальная версия включительно SDK при которой нужно выполнить
     * @return покрытый результат {@link Types$Int64Value.Builder}
     */
    public static Types.Int64Value.Builder ExecuteSafeLong(String method, Integer line, Callable<Long> callable, Integer minSdk)
    {
        return ExecuteSafeLong(method, line, callable, minSdk, null);
    }

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$Int64Value.Builder}
     * @param method метод, название куда происходит ссылка ошибки
     * @param line строка кода, куда происходит ссылка ошибки
     * @param callable выполнение задачи
     * @param minSdk минимальная версия включительно SDK при которой нужно выполнить
     * @param maxSdk максимальная версия включительно SDK при которой нужно выполнить
     * @return покрытый результат {@link Types$Int64Value.Builder}
     */
    public static Types.Int64Value.Builder ExecuteSafeLong(String method, Integer line, Callable<Long> callable, Integer minSdk, Integer maxSdk)
    {
        // Same flow as ExecuteSafeBoolean, with a 64-bit value.
        Types.Int64Value.Builder builder = Types.Int64Value.newBuilder();
        if (!IsSupportedElseSetMeta(builder,  minSdk, maxSdk))
            return builder;

        try
        {
            SetValueOrMeta(callable, builder);
        }
        catch (Settings.SettingNotFoundException e)
        {
            builder.setMeta(GetBuilderMetaApiNotSupported());
        }
        catch (Exception e)
        {
            builder.setError(GetBuilderError(e));
            Logger.logException("ExecuteSafeLong", method, line, e);
        }
        return builder;
    }

    //endregion

    //region public static экзекутор строки

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$StringValue.Builder}
     * @param callable выполнение задачи
     * @return покрытый результат {@link Types$StringValue.Builder}
     */
    public static Types.StringValue.Builder ExecuteSafeString(Callable<String> callable)
    {
        return ExecuteSafeString(null, null, callable, null, null);
    }

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$StringValue.Builder}
     * @param callable выполнение задачи
     * @param minSdk минимальная версия включительно SDK при которой нужно выполнить
     * @return покрытый результат {@link Types$StringValue.Builder}
     */
    public static Types.StringValue.Builder ExecuteSafeString(Callable<String> callable, Integer minSdk)
    {
        return ExecuteSafeString(null, null, callable, minSdk, null);
    }

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$StringValue.Builder}
     * @param callable выполнение задачи
     * @param minSdk минимальная версия включительно SDK при которой нужно выполнить
     * @param maxSdk максимальная версия включительно SDK при которой нужно выполнить
     * @return покрытый результат {@link Types$StringValue.Builder}
     */
    public static Types.StringValue.Builder ExecuteSafeString(Callable<String> callable, Integer minSdk, Integer maxSdk)
    {
        return ExecuteSafeString(null, null, callable, minSdk, maxSdk);
    }

    //endregion

    //region public static экзекутор строки

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$StringValue.Builder}
     * @param method метод, название куда происходит ссылка
     * @param line строка кода, куда происходит ссылка
     * @param callable выполнение задачи
     * @return покрытый результат {@link Types$StringValue.Builder}
     */
    public static Types.StringValue.Builder ExecuteSafeString(String method, Integer line, Callable<String> callable)
    {
        return ExecuteSafeString(method, line, callable, null, null);
    }

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$StringValue.Builder}
     * @param method метод, название куда происходит ссылка ошибки
     * @param line строка кода, куда происходит ссылка ошибки
     * @param callable выполнение задачи
     * @param minSdk минимальная версия включительно SDK при которой нужно выполнить
     * @return покрытый результат {@link Types$StringValue.Builder}
     */
    public static Types.StringValue.Builder ExecuteSafeString(String method, Integer line, Callable<String> callable, Integer minSdk)
    {
        return ExecuteSafeString(method, line, callable, minSdk, null);
    }

    /**
     * Выполнить {@link Callable} покрыть результат в тип {@link Types$StringValue.Builder}
     * @param method метод, название куда происходит ссылка ошибки
     * @param line строка кода, куда происходит ссылка ошибки
     * @param callable выполнение задачи
     * @param minSdk минимальная версия включительно SDK при которой нужно выполнить
     * @param maxSdk максимальная версия включительно SDK при которой нужно выполнить
     * @return покрытый результат {@link Types$StringValue.Builder}
     */
    public static Types.StringValue.Builder ExecuteSafeString(String method, Integer line, Callable<String> callable, Integer minSdk, Integer maxSdk)
    {
        // Same flow as ExecuteSafeBoolean, with a string value.
        Types.StringValue.Builder builder = Types.StringValue.newBuilder();

        if (!IsSupportedElseSetMeta(builder,  minSdk, maxSdk))
            return builder;

        try
        {
            // An empty string is a non-null result and is stored as a value. Only null produces
            // FIELD_IS_NULL meta.
            SetValueOrMeta(callable, builder);
        }
        catch (Settings.SettingNotFoundException e)
        {
            builder.setMeta(GetBuilderMetaApiNotSupported());
        }
        catch (Exception e)
        {
            builder.setError(GetBuilderError(e));
            Logger.logException("ExecuteSafeString", method, line, e);
        }
        return builder;
    }

    //endregion

    //region helper методы

    private static ErrorOuterClass.Error.Builder GetBuilderError(Exception e)
    {
        ErrorOuterClass.Error.Builder error = ErrorOuterClass.Error.newBuilder();
        // Only the exception message is copied. The exception type and stack trace are not part of
        // the error record and reach only the logger call in the executor.
        if (e.getMessage() != null)
            error.setMessage(e.getMessage());
        // The debug message is explicitly left unset, so the error carries the message alone.
        error.clearDebugMessage();

        return error;
    }

    /**
     * There is one overload per wrapper builder type, and all seven do the same thing. When the
     * version check fails, they set API_NOT_SUPPORTED meta and return false, leaving the value
     * unset.
     */
    private static boolean IsSupportedElseSetMeta(Types.BoolValue.Builder builder, Integer minSdk, Integer maxSdk)
    {
        if(!IsRequiredVersionSupported(minSdk, maxSdk))
        {
            // Returning false makes the executor return the builder at once without running the
            // callable.
            builder.setMeta(GetBuilderMetaApiNotSupported());
            return false;
        }
        return true;
    }

    private static boolean IsSupportedElseSetMeta(Types.DoubleValue.Builder builder, Integer minSdk, Integer maxSdk)
    {
        if(!IsRequiredVersionSupported(minSdk, maxSdk))
        {
            builder.setMeta(GetBuilderMetaApiNotSupported());
            return false;
        }
        return true;
    }

    private static boolean IsSupportedElseSetMeta(Types.FloatValue.Builder builder, Integer minSdk, Integer maxSdk)
    {
        if(!IsRequiredVersionSupported(minSdk, maxSdk))
        {
            builder.setMeta(GetBuilderMetaApiNotSupported());
            return false;
        }
        return true;
    }

    private static boolean IsSupportedElseSetMeta(Types.Int32Value.Builder builder, Integer minSdk, Integer maxSdk)
    {
        if(!IsRequiredVersionSupported(minSdk, maxSdk))
        {
            builder.setMeta(GetBuilderMetaApiNotSupported());
            return false;
        }
        return true;
    }

    private static boolean IsSupportedElseSetMeta(Types.Int64Value.Builder builder, Integer minSdk, Integer maxSdk)
    {
        if(!IsRequiredVersionSupported(minSdk, maxSdk))
        {
            builder.setMeta(GetBuilderMetaApiNotSupported());
            return false;
        }
        return true;
    }

    private static boolean IsSupportedElseSetMeta(Types.ListStringValue.Builder builder, Integer minSdk, Integer maxSdk)
    {
        if(!IsRequiredVersionSupported(minSdk, maxSdk))
        {
            builder.setMeta(GetBuilderMetaApiNotSupported());
            return false;
        }
        return true;
    }

    private static boolean IsSupportedElseSetMeta(Types.StringValue.Builder builder, Integer minSdk, Integer maxSdk)
    {
        if(!IsRequiredVersionSupported(minSdk, maxSdk))
        {
            builder.setMeta(GetBuilderMetaApiNotSupported());
            return false;
        }
        return true;
    }

    /**
     * Exceptions from the callable pass straight out to the executor's catches. This method only
     * chooses between a value and FIELD_IS_NULL meta.
     */
    private static void SetValueOrMeta(Callable<Boolean> callable, Types.BoolValue.Builder builder) throws Exception
    {
        Boolean result = callable.call();

        // The null check must come before setValue, which takes the unboxed value. A null result
        // becomes FIELD_IS_NULL meta, while false is a real value and is stored.
        if (result!=null)
            builder.setValue(result);
        else
        {
            builder.setMeta(GetBuilderMetaFieldIsNull());
        }
    }

    private static void SetValueOrMeta(Callable<Double> callable, Types.DoubleValue.Builder builder) throws Exception
    {
        Double result = callable.call();

        // NaN and the infinities are non-null and are stored as values, not as meta.
        if (result!=null)
            builder.setValue(result);
        else
        {
            builder.setMeta(GetBuilderMetaFieldIsNull());
        }
    }

    private static void SetValueOrMeta(Callable<Float> callable, Types.FloatValue.Builder builder) throws Exception
    {
        Float result = callable.call();

        // 0.0f and NaN are stored as values. Only null maps to FIELD_IS_NULL meta.
        if (result!=null)
            builder.setValue(result);
        else
        {
            builder.setMeta(GetBuilderMetaFieldIsNull());
        }
    }

    private static void SetValueOrMeta(Callable<Integer> callable, Types.Int32Value.Builder builder) throws Exception
    {
        Integer result = callable.call();

        // Zero is stored as a value. Only null maps to FIELD_IS_NULL meta.
        if (result!=null)
            builder.setValue(result);
        else
        {
            builder.setMeta(GetBuilderMetaFieldIsNull());
        }
    }

    private static void SetValueOrMeta(Callable<Long> callable, Types.Int64Value.Builder builder) throws Exception
    {
        Long result;
        // Zero and negative values are stored as they are. Only null maps to FIELD_IS_NULL meta.
        result = callable.call();

        if (result!=null)
            builder.setValue(result);
        else
        {
            builder.setMeta(GetBuilderMetaFieldIsNull());
        }
    }

    private static void SetValueOrMeta(Callable<List<String>> callable, Types.ListStringValue.Builder builder) throws Exception
    {
        List<String> result = callable.call();

        // Null and empty lists both produce FIELD_IS_NULL meta, so the result cannot tell them
        // apart.
        if (result!=null && !result.isEmpty())
        {
            // Elements are added in list order, and duplicates are kept.
            for (String r : result)
            {
                // If an exception occurs partway through the loop, the values already added stay
                // on the builder, and the executor then also sets an error on it.
                builder.addValue(r);
            }
        }
        else
        {
            builder.setMeta(GetBuilderMetaFieldIsNull());
        }
    }

    private static void SetValueOrMeta(Callable<String> callable, Types.StringValue.Builder builder) throws Exception
    {
        String result = callable.call();

        // An empty string passes this check and is stored as a value.
        if (result!=null)
            builder.setValue(result);
        else
        {
            builder.setMeta(GetBuilderMetaFieldIsNull());
        }
    }

    /**
     * Проверить последнюю версию в промежутке
     * @param minSdk версия включительно
     * @param maxSdk версия включительно
     * @return True если нужно выполнить
     */
    private static boolean IsRequiredVersionSupported(Integer minSdk, Integer maxSdk)
    {
        // With no bounds there is no restriction, so the callable always runs.
        if (minSdk==null && maxSdk==null)
            return true;

        // Both bounds are inclusive. With min 23 and max 28, SDK 23 to 28 gives true. When the SDK
        // is outside the range, none of the later branches match both bounds being set, so control
        // reaches the final return false.
        if (minSdk!=null && maxSdk!= null)
        {
            final int sdk = Build.VERSION.SDK_INT;
            if (sdk>=minSdk && sdk<=maxSdk)
                return true;
        }

        // With a lower bound only, min 29 gives true on SDK 29 and above.
        if (minSdk!=null && maxSdk==null)
        {
            final int sdk = Build.VERSION.SDK_INT;
            return sdk >= minSdk;
        }

        // With an upper bound only, max 25 gives true on SDK 25 and below.
        if(minSdk==null && maxSdk!=null)
        {
            final int sdk = Build.VERSION.SDK_INT;
            return sdk <= maxSdk;
        }

        // Reached only when both bounds are set and the SDK lies outside them.
        return false;
    }

    /**
     * Метод с предустановленными параметрами
     * cообщение о том что значение не установлено
     * @return мета с причиной FIELD_IS_NULL
     */
    private static MetaOuterClass.Meta.Builder GetBuilderMetaFieldIsNull() {
        // Each call builds a new Meta builder, so a caller that modifies the returned one does not
        // affect any other result.
        MetaOuterClass.Meta.Builder meta = MetaOuterClass.Meta.newBuilder();
        meta.setCause(MetaOuterClass.Meta.Cause.FIELD_IS_NULL);
        return meta;
    }

    /**
     * Метод с предустановленными параметрами
     * сообщение о том что АПИ в данной оболочке не поддерживается
     * @return мета с причиной API_NOT_SUPPORTED
     */
    private static MetaOuterClass.Meta.Builder GetBuilderMetaApiNotSupported() {
        // API_NOT_SUPPORTED covers two cases: an SDK outside the requested range, and a
        // SettingNotFoundException thrown by the callable.
        MetaOuterClass.Meta.Builder meta = MetaOuterClass.Meta.newBuilder();
        meta.setCause(MetaOuterClass.Meta.Cause.API_NOT_SUPPORTED);
        return meta;
    }

    public static MetaOuterClass.Meta.Builder GetBuilderMetaOsNotSupported() {
        // This helper is public, unlike the other two meta helpers, so code outside this class can
        // mark a result with OS_NOT_SUPPORTED. Nothing in this class sets that cause itself.
        MetaOuterClass.Meta.Builder meta = MetaOuterClass.Meta.newBuilder();
        meta.setCause(MetaOuterClass.Meta.Cause.OS_NOT_SUPPORTED);
        return meta;
    }
    //endregion
}
