package driver

/**
 * Each value is the numeric id passed as paramType to the native calls. Only that number crosses
 * the boundary, not the name or ordinal, so entries can be reordered but numbers must not change.
 * Trailing comments name the value's type.
 */
enum class ParamType(val value: Int)
{
/**
 * main sends Ip, Port and AdminPassword as strings, the port included.
 */
Ip(1),
Port(2),
AdminPassword(3),
ServicePassword(4),
/**
 * Ids 5 to 13 all carry TMertechPrintableFieldSet values.
 */
PrintableField(5),          // TMertechPrintableFieldSet
PrintableFieldDate(6),      // TMertechPrintableFieldSet
PrintableFieldTime(7),      // TMertechPrintableFieldSet
PrintableFieldLabelNumb(8), // TMertechPrintableFieldSet
PrintableFieldScaleNumb(9), // TMertechPrintableFieldSet
PrintableFieldTara(10),     // TMertechPrintableFieldSet
PrintableFieldShelfLife(11),//TMertechPrintableFieldSet
PrintableFieldPrice(12),    // TMertechPrintableFieldSet
PrintableFieldCurrencySigns(13),     // TMertechPrintableFieldSet
VersionLP(14),              // string
Embodiment(15), // LShort
DateLP(16),     //TDateTime
PLUCount(17),   // lpInteger
MessagesCount(18), //lpInteger
StringsCountInMessage(19), // lpInteger
WeightLimit(20), // lpInteger
Discreteness(21), // lpInteger
ScalesNumber(22), // lpInteger
LabelNumber(23), // lpInteger
Mode(24), // TMertechScaleMode
AdvancedMode(25), // TMertechScaleAdvancedMode
KeyboardMode(26), // TMertechKeyboardMode
Date(27), // TDateTime
Time(28), // TDateTime
DateFormat(29), // LString
TimeFormat(30), // LString
Reserved(31), // LString
PointPosition(32),   // TS_PointPos
PackagingON(33), // boolean
SoundON(34), // boolean
PrintMode(35), // lpInteger
AutoPrintWeight(36), // boolean
PrinterMode(37), // lpInteger
WeightDeviceMode(38),
Weight(39), // longint
Tare(40), // longint
Price(41), // longint
Cost(42), // longint
CurPLU(43), // lpInteger
GoodsType(44), // TPluMode
CurrEquivOn(45), // boolean
CurrencyCourse(46), // double
CurrEquiv(47), // double
SSum(48), // double
EthernetStatus(49), // lpPort
DisplayType(50), // TMertechDisplayType
LabelFormat(51), // TMertechLabelFormat
LabelLength(52), // TMertechLabelLength
/**
 * Positions come as X/Y pairs with consecutive ids, X first. They run from 53/54 for the goods
 * name to 134/135 for static text 5, and 258 to 261 hold the label and scales number inscriptions.
 */
GoodsNameXPos(53), // WORD
GoodsNameYPos(54), // WORD
ShopNameXPos(55), // WORD
ShopNameYPos(56), // WORD
DateXPos(57), // WORD
DateYPos(58), // WORD
TimeXPos(59), // WORD
TimeYPos(60), // WORD
ShelfLifeXPos(61), // WORD
ShelfLifeYPos(62), // WORD
WeightXPos(63), // WORD
WeightYPos(64), //WORD
TareXPos(65), // WORD
TareYPos(66), // WORD
PriceXPos(67), // WORD
PriceYPos(68), // WORD
LabelNumberXPos(69), // WORD
LabelNumberYPos(70), // WORD
ScalesNumberXPos(71), // WORD
ScalesNumberYPos(72), // WORD
GroupCodeXPos(73), // WORD
GroupCodeYPos(74), // WORD
MessageXPos(75), // WORD
MessageYPos(76), // WORD
CostXPos(77), // WORD
CostYPos(78), // WORD
BCXPos(79), // WORD
BCYPos(80), // WORD
BCHeight(81), // BYTE
InscrPackageXPos(82), // WORD
InscrPackageYPos(83), // WORD
InscrShelfLifeXPos(84), // WORD
InscrShelfLifeYPos(85), // WORD
InscrWeightXPos(86), // WORD
InscrWeightYPos(87), // WORD
InscrPriceXPos(88), // WORD
InscrPriceYPos(89), // WORD
InscrCostXPos(90), // WORD
InscrCostYPos(91), // WORD
Picture1XPos(92), // WORD
Picture1YPos(93), // WORD
Picture2XPos(94), // WORD
Picture2YPos(95), // WORD
RectUpPos(96), // WORD
RectLeftPos(97), // WORD
RectBottomPos(98), // WORD
RectRightPos(99), // WORD
PLUNumberXPos(100), // WORD
PLUNumberYPos(101), // WORD
ItemCodeXPos(102), // WORD
ItemCodeYPos(103), // WORD
SumCountXPos(104), // WORD
SumCountYPos(105), // WORD
Picture3XPos(106), // WORD
Picture3YPos(107), // WORD
Picture4XPos(108), // WORD
Picture4YPos(109), // WORD
ExpiryDateXPos(110), // WORD
ExpiryDateYPos(111), // WORD
ManufacturedDataXPos(112), // WORD
ManufacturedDataYPos(113), // WORD
BruttoXPos(114), // WORD
BruttoYPos(115), // WORD
NettoXPos(116), // WORD
NettoYPos(117), // WORD
CurrEquivXPos(118), // WORD
CurrEquivYPos(119), // WORD
InscrExpiryXPos(120), // WORD
InscrExpiryYPos(121), // WORD
InscrManufacturedXPos(122), // WORD
InscrManufacturedYPos(123), // WORD
InscrBruttoXPos(124), // WORD
InscrBruttoYPos(125), // WORD
StaticText1XPos(126), // WORD
StaticText1YPos(127), // WORD
StaticText2XPos(128), // WORD
StaticText2YPos(129), // WORD
StaticText3XPos(130), // WORD
StaticText3YPos(131), // WORD
StaticText4XPos(132), // WORD
StaticText4YPos(133), // WORD
StaticText5XPos(134), // WORD
StaticText5YPos(135), // WORD
/**
 * No constant uses ids 137 to 139, so PictureWidth starts at 140.
 */
BCTestLine(136), // TMertechS_ShortStrFull256
PictureWidth(140), //WORD
PictureHeight(141), // WORD
PictureNumber(142), // BYTE
LineData(143), // BYTE
/**
 * Font ids 144 to 177 follow the same field order as the position pairs, one per field; 262 and
 * 263 cover the two later inscriptions.
 */
FontGoodsName(144), // TMertechFont3B
FontShopName(145), // TMertechFont3B
FontDate(146), // TMertechFont3B
FontTime(147), // TMertechFont3B
FontShelfLife(148), // TMertechFont3B
FontWeight(149), // TMertechFont3B
FontTare(150), // TMertechFont3B
FontPrice(151), // TMertechFont3B
FontLabelNumber(152), // TMertechFont3B
FontScalesNumber(153), // TMertechFont3B
FontGroupCode(154), // TMertechFont3B
FontMessage(155), // TMertechFont3B
FontCost(156), // TMertechFont3B
FontInscrPackage(157), // TMertechFont3B
FontInscrShelfLife(158), // TMertechFont3B
FontInscrWeight(159), // TMertechFont3B
FontInscrPrice(160), // TMertechFont3B
FontInscrCost(161), // TMertechFont3B
FontPLUNumber(162), // TMertechFont3B
FontItemCode(163), // TMertechFont3B
FontSumCount(164), // TMertechFont3B
FontExpiryDate(165), // TMertechFont3B
FontManufacturedDate(166), // TMertechFont3B
FontBrutto(167), // TMertechFont3B
FontNetto(168), // TMertechFont3B
FontCurrEquiv(169), // TMertechFont3B
FontInscrExpiry(170), // TMertechFont3B
FontInscrManufactured(171), // TMertechFont3B
FontInscrBrutto(172), // TMertechFont3B
FontStaticText1(173), // TMertechFont3B
FontStaticText2(174), // TMertechFont3B
FontStaticText3(175), // TMertechFont3B
FontStaticText4(176), // TMertechFont3B
FontStaticText5(177), // TMertechFont3B
AvailableFontsProp(178), // TMertechAvailableFont
StaticTextProp(179), // TMertechPrintableStaticTextSet
StringNumber(180), // BYTE
ShopName(181), // LShortStr30
ItemCode(182), // LString
PLUNumber(183), // LString
NameFirst(184), // LShortStr50
NameSecond(185), // LShortStr50
ShelfLife(186), // WORD
GroupCode(187), // BYTE
ManufacturedDate(188), // TDateTime
MessageNumber(189), // BYTE
ROSTEST(190), // LString
BCFormat(191), // TMertechBarcodeFormat
ExpiryDate(192), // TDateTime
PLUDataExtended(193), // TMertechS_PLUDataExtended
MessageString(194), // LShortStr
MessageData(195), // LShortStr
PrefixBCType(196), // TMertechPrefixType
PrefixBCWeightGoods(197), // LString
PrefixBCPieceGoods(198), // LString
PrefixBCTotalLabel(199), // LString
PrefixBC(200), // LString
UseGroupCodeAsProp(201), // boolean
ScaleProtocolVersion(202), // LString
FrontAppVersion(203), // LString
ModelScaleVersion(204), // LString
SerialNumber(205), // LString
NewPassword(206), //LString
FilePath(207), // LString
FileType(208), // TMertechFileType
FileBytesArray(209), // TBytesArray
FolderOnScale(210), // LString
FileOnScale(211), // LString
FileHashOnScale(212), // LString
FolderForSaveFile(213), // LString
/**
 * No constant uses id 214.
 */
DriverVersion(215),     // LString
FolderContent(216), // LString
MertechFolderContentPath(217), // LString
FileDataSeparator(218), // LString
DriverProtocolVersion(219), //LString
TypeDBClearData(220),  // LShort
Scenarios(220),  // LShort
LoggingType(221),  //TLoggingType
/**
 * Align ids from 222 follow the field order of the Font entries and end with the two later
 * inscriptions at 256 and 257.
 */
AlignGoodsName(222),  //LShort
AlignShopName(223),  //LShort
AlignDate(224),  //LShort
AlignTime(225),  //LShort
AlignShelfLife(226),  //LShort
AlignWeight(227),  //LShort
AlignTare(228),  //LShort
AlignPrice(229),  //LShort
AlignLabelNumber(230),  //LShort
AlignScalesNumber(231),  //LShort
AlignGroupCode(232),  //LShort
AlignMessage(233),  //LShort
AlignCost(234),  //LShort
AlignInscrPackage(235),  //LShort
AlignInscrShelfLife(236),  //LShort
AlignInscrWeight(237),  //LShort
AlignInscrPrice(238),  //LShort
AlignInscrCost(239),  //LShort
AlignPLUNumber(240),  //LShort
AlignItemCode(241),  //LShort
AlignSumCount(242),  //LShort
AlignExpiryDate(243),  //LShort
AlignManufacturedDate(244),  //LShort
AlignBrutto(245),  //LShort
AlignNetto(246),  //LShort
AlignCurrEquiv(247),  //LShort
AlignInscrExpiry(248),  //LShort
AlignInscrManufactured(249),  //LShort
AlignInscrBrutto(250),  //LShort
AlignStaticText1(251),  //LShort
AlignStaticText2(252),  //LShort
AlignStaticText3(253),  //LShort
AlignStaticText4(254),  //LShort
AlignStaticText5(255),  //LShort
AlignInscrLabelNumber(256),  //LShort
AlignInscrScalesNumber(257),  //LShort
InscrLabelNumberXPos(258),
InscrLabelNumberYPos(259),
InscrScalesNumberXPos(260),
InscrScalesNumberYPos(261),
FontInscrLabelNumber(262), // TMertechFont3B
FontInscrScalesNumber(263),// TMertechFont3B
/**
 * StrLen ids from 264 follow the same order but start at the date field and leave out the goods
 * name, shop name, message and static text fields.
 */
StrLenDate(264), // LShort
StrLenTime(265), // LShort
StrLenShelfLife(266), // LShort
StrLenWeight(267),// LShort
StrLenTare(268), // LShort
StrLenPrice(269), // LShort
StrLenLabelNumber(270), // LShort
StrLenScalesNumber(271), // LShort
StrLenGroupCode(272), // LShort
StrLenCost(273), // LShort
StrLenInscrPackage(274), // LShort
StrLenInscrShelfLife(275), // LShort
StrLenInscrWeight(276), // LShort
StrLenInscrPrice(277), // LShort
StrLenInscrCost(278), // LShort
StrLenPLUNumber(279), // LShort
StrLenItemCode(280), // LShort
StrLenSumCount(281), // LShort
StrLenExpiryDate(282), // LShort
StrLenManufacturedDate(283), // LShort
StrLenBrutto(284), // LShort
StrLenNetto(285), // LShort
StrLenCurrEquiv(286), // LShort
StrLenInscrExpiry(287), // LShort
StrLenInscrManufactured(288), // LShort
StrLenInscrBrutto(289), // LShort
StrLenInscrLabelNumber(290), // LShort
StrLenInscrScalesNumber(291), // LShort
/**
 * main sets this with setIntParam before CONNECT.
 */
ConnectTimeout(292), // LShort

CommandResults(293), // TStringList
ErrorCode(294), // LShort
BackupParams(295), // TBackupParams
ScaleDBSchemaVersion(296), // LShort
Localization(297), // TLanguage
ErrorDescription(298)
}
