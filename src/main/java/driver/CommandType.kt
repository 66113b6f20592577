/*
 * Pairs each driver command with a fixed integer code and a Russian human-readable description, so
 * a command's number and its display text are defined together. Codes run without a break from
 * 0x00 to 0x33 and then skip several ranges, so a constant's position in the enum is not its code.
 * The enum holds no state and has no methods of its own, so lookups by code or by text must be
 * written against the two properties.
 */
package driver

/**
 * value is the command's numeric code and str its description. No lookup from value to constant is
 * defined here, so code that starts from a number must search the entries, matching value against
 * each constant in turn. All codes listed below are distinct, so such a search finds at most one
 * match.
 */
enum class CommandType(val value: Int, val str: String) {
    /**
     * The first constants keep ordinal equal to value: CONNECT has ordinal 0 and code 0x00, and
     * this holds through GET_DRIVER_VERSION with ordinal 51 and code 0x33.
     */
    CONNECT(0x00, "Подключение к устройству"),
    BEEP(0x01, "Звуковой сигнал"),
    SET_TIME(0x02, "Установка времени"),
    SET_DATE(0x03, "Установка даты"),
    SET_DATE_FORMAT(0x04, "Установка формата даты"),
    EDIT_ADMIN_PASSWORD(0x05, "Изменение пароля администратора"),
    GET_PARAMS_LABEL(0x06, "Получение параметров этикетки"),
    SET_PARAMS_LABEL(0x07, "Запись параметров этикетки"),
    GET_ADDING_PARAMS_LABEL(0x08, "Получение расширенных параметров этикетки"),
    SET_ADDING_PARAMS_LABEL(0x09, "Запись расширенных параметров этикетки"),
    LOAD_IMAGE(0x0A, "Загрузка изображения для этикетки"),
    GET_FONTS_ITEMS_LABEL(0x0B, "Получение данных о шрифтах у элементов этикетки"),
    SET_FONTS_ITEMS_LABEL(0x0C, "Запись данных о шрифтах у элементов этикетки"),
    GET_AVAILABLE_FONTS(0x0D, "Получение списка доступных шрифтов"),
    GET_FORMAT_LABEL(0x0E, "Получение формата этикетки"),
    SET_FORMAT_LABEL(0x0F, "Запись формата этикетки"),
    GET_USER_TEXT(0x10, "Получение пользовательского текста"),
    SET_USER_TEXT(0x11, "Запись пользовательского текста"),
    GET_NAME_SHOP(0x12, "Получение названия магазина"),
    SET_NAME_SHOP(0x13, "Запись названия магазина"),
    CLEAR_DB_PRODUCTS_AND_MESSAGES(0x14, "Очистка базы данных товаров и сообщений"),
    GET_PLU_BY_CODE(0x15, "Получение ПЛУ по коду товара"),
    SET_DATA_ABOUT_PRODUCT(0x16, "Запись данных о продукте"),
    GET_DATA_ABOUT_PRODUCT(0x17, "Получение данных о продукте"),
    CLEAR_PLU(0x18, "Очистка ПЛУ"),
    ADD_PLU_TO_BLOCK(0x19, "Добавление ПЛУ в блок для отправки"),
    SET_BLOCK_DATA_EXTENDED_ABOUT_PRODUCT(0x1A, "Запись расширенного блока ПЛУ"),
    SET_DATA_EXTENDED_ABOUT_PRODUCT(0x1B, "Запись расширенных данных о продукте"),
    GET_DATA_EXTENDED_ABOUT_PRODUCT(0x1C, "Получение расширенных данных о продукте"),
    QUERY_MAX_COUNT_PLU(0x1D, "Получение значения максимального ПЛУ"),
    ADD_MESSAGE_TO_BLOCK(0x1E, "Добавление сообщения в блок для отправки"),
    SET_MESSAGE_DATA(0x1F, "Запись сообщения"),
    GET_MESSAGE_DATA(0x20, "Получение сообщения"),
    SET_MESSAGE_BLOCK_DATA(0x21, "Запись блока сообщений"),
    GET_MESSAGES_COUNT(0x22, "Получение количества сообщений"),
    GET_PREFIX_BARCODE_TYPE(0x23, "Получение типа префекса баркода"),
    SET_PREFIX_BARCODE_TYPE(0x24, "Запись типа префикса штрих-кода"),
    GET_BARCODE_STRUCTURE(0x25, "Получение структуры штрих-кода"),
    SET_BARCODE_STRUCTURE(0x26, "Запись структуры штрих-кода"),
    GET_PARAMS_PREFIXES_BARCODE(0x27, "Получение значений префиксов штрих-кода"),
    SET_PARAM_PREFIX_BARCODE(0x28, "Запись префикса штрих-кода"),
    GET_USING_GROUP_CODE(0x29, "Получение значения группового кода"),
    SET_USING_GROUP_CODE(0x2A, "Запись значения группового кода"),
    QUERY_STATE_SCALES(0x2B, "Запрос состояния весов"),
    GET_MERTECH_PROTOCOL_VERSION(0x2C, "Получение версии протокола Mertech"),
    EXT_GET_VERSION_FRONT_APPLICATION(0x2D, "Получение версии приложения Scale"),
    EXT_GET_MODEL_SCALES(0x2E, "Получение модели весов"),
    EXT_GET_SERIAL_NUMBER(0x2F, "Получение серийного номера"),
    SEND_FILE(0x30, "Отправка файла в весы"),
    GET_FILE(0x31, "Загрузка файла с весов"),
    PRINT_LABEL(0x32, "Печать тестовой этикетки"),
    GET_DRIVER_VERSION(0x33, "Получение версии драйвера"),
    /**
     * After 0x33 the codes jump to 0x3A, so from here ordinal and value diverge. This constant has
     * ordinal 52 but value 0x3A, which is 58, so using ordinal in place of value would pick the
     * wrong command from this line on.
     */
    EXT_GET_CONTENTS_LIST_FROM_FOLDER(0x3A, "Получение списка содержимого в папке на весах"),
    /**
     * Codes 0x3B through 0x42 have no constant, so a search by value for any of them finds
     * nothing.
     */
    EXT_GET_TIME(0x43, "Получение времени с весов"),
    EXT_GET_DATE(0x44, "Получение даты с весов"),
    EXT_SET_STATIC_IP(0x45, "Установка статического IP"),
    EXT_GET_SCENARIOS_LIST(0x46, "Получение списка сценариев"),
    EXT_SET_SCENARIO(0x47, "Установка сценария"),
    EXT_GET_LOGGING(0x48, "Получение уровня логирования"),
    EXT_SET_LOGGING(0x49, "Установка уровня логирования"),
    EXT_GET_ALIGN_PARAMS_LABEL(0x4A, "Получение позиционирования элементов этикетки"),
    EXT_SET_ALIGN_PARAMS_LABEL(0x4B, "Запись позиционирования элементов этикетки"),
    GET_PICTURE_SIZE(0x4C, "Получение размера изображения"),
    GET_STRINGS_LENGTH(0x4D, "Получение размеров текста на этикетке"),
    EXT_RELOAD_FRONT_APPLICATION(0x4E, "Перезагрузка приложения Scale"),
    ADD_IP_TO_LIST(0x4F, "Добавление IP в список"),
    CLEAR_IP_LIST(0x50, "Очистка списка IP"),
    GET_ERROR_DESCRIPTION(0x51, "Получение описания ошибки"),
    GET_RESULT_LIST(0x52, "Получение результатов для последнего запроса"),
    COMMAND_BROADCAST_VALIDATION(0x53, "Проверка команды на возможность работы в широковещательном режиме"),
    GET_STRINGS_COUNT_IN_MESSAGE(0x54, "Получение количества строк в сообщении"),
    EXT_CREATE_SCALE_BACKUP(0x55, "Запрос на создание бэкапа весов"),
    EXT_GET_SCALE_BACKUP_STATUS(0x56, "Получение статуса создания бэкапа весов"),
    /**
     * Codes 0x57 and 0x58 are not used, so the sequence steps from 0x56 straight to 0x59.
     */
    GET_DB_SCHEMA_VERSION(0x59, "Получение версии схемы базы данных, с которой работает драйвер"),
    CHANGE_DRIVER_LANG(0x5A, "Изменение языка драйвера"),
    /**
     * Code 0x5B is skipped. The UTF8 constants from here to the end reuse the exact description
     * text of their older counterparts. For example, GET_USER_TEXT at 0x10 and this constant at
     * 0x5C share one str, so str cannot tell them apart and only value or the constant name can.
     */
    GET_USER_TEXT_UTF8(0x5C, "Получение пользовательского текста"),
    SET_USER_TEXT_UTF8(0x5D, "Запись пользовательского текста"),
    GET_NAME_SHOP_UTF8(0x5E, "Получение названия магазина"),
    SET_NAME_SHOP_UTF8(0x5F, "Запись названия магазина"),
    SET_DATA_ABOUT_PRODUCT_UTF8(0x60, "Запись данных о продукте"),
    GET_DATA_ABOUT_PRODUCT_UTF8(0x61, "Получение данных о продукте"),
    SET_DATA_EXTENDED_ABOUT_PRODUCT_UTF8(0x62, "Запись расширенных данных о продукте"),
    GET_DATA_EXTENDED_ABOUT_PRODUCT_UTF8(0x63, "Получение расширенных данных о продукте"),
    ADD_MESSAGE_TO_BLOCK_UTF8(0x64, "Добавление сообщения в блок для отправки"),
    SET_MESSAGE_DATA_UTF8(0x65, "Запись сообщения"),
    /**
     * This is the last constant and holds the highest code, 0x66. A new command added after it
     * leaves existing ordinals unchanged, while one inserted earlier shifts the ordinal of every
     * later constant.
     */
    GET_MESSAGE_DATA_UTF8(0x66, "Получение сообщения");
}
