package net.lorbemex.wixvpn.core;

/**
 * @description the embedded server profile that Cons reads
 */
public class Global {

	/* Field names are the lookup keys of Cons as they stand. */
	public static final String NOPIE_BINARY_PROFILE =
			"{\n"
			+ "\"iqul9g/Glz+Uwx8sSdlnAA==\": [\n"
			+ "  {\"lyOM196KwshjU5+cqrrqSw==\": \"Local 1\", \"RF7l47ZSgJVMnpaK3AO+uQ==\": \"127.0.0.1\"},\n"
			+ "  {\"lyOM196KwshjU5+cqrrqSw==\": \"Local 2\", \"RF7l47ZSgJVMnpaK3AO+uQ==\": \"127.0.0.2\"}\n"
			+ "],\n"
			+ "\"9/nJ9qw6fXNzJrf5g0xEtA==\": [\n"
			+ "  {\"nkYG6cmgicGnl1iS5JFiyg==\": \"Direct\", \"LUc4StTgjB3Kwdkgig2u6g==\": \"p1\", \"IHlDvFEKQVxZBk3srjhiMg==\": \"m1\"},\n"
			+ "  {\"nkYG6cmgicGnl1iS5JFiyg==\": \"Proxy\", \"LUc4StTgjB3Kwdkgig2u6g==\": \"p2\", \"IHlDvFEKQVxZBk3srjhiMg==\": \"m2\"}\n"
			+ "],\n"
			+ "\"5mV5L+QHZB4FetgTsRXQLQ==\": [{\"obK6zkgixc94UPk3rmhjvQ==\": \"1.0\"}]\n"
			+ "}\n";
}
