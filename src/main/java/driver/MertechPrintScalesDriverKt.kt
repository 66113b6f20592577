package driver

/**
 * Connection parameters are set before CONNECT is executed; every status code is ignored here.
 * The scales' address comes from the system property scales.ip.
 */
fun main()
{
    var driver = MertechPrintScalesDriver()
    driver.setStringParam(ParamType.Ip, System.getProperty("scales.ip", "192.168.1.111"));
    driver.setStringParam(ParamType.Port, "1111");
    driver.setStringParam(ParamType.AdminPassword, "1234");
    driver.setIntParam(ParamType.ConnectTimeout, 4);
    driver.executeCommand(CommandType.CONNECT);
    driver.close();
}
