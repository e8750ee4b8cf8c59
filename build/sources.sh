#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources):
#  1. copies src/main/java into $T/src-main less the files listed in build/left-out.txt
#     (paths under src/main/java/com/syrimex/thehomedepot/, one a line; '#' starts a comment);
#  2. writes BuildConfig.java for the app package.
set -euo pipefail
BASEDIR=$1; APP_PACKAGE=$2; T=$3; VERSION_NAME=$4; VERSION_CODE=$5; LIST=${6:-$BASEDIR/build/left-out.txt}
PKG_DIR=${APP_PACKAGE//.//}
rm -rf "$T/src-main"; mkdir -p "$T/src-main" "$T/generated-sources/buildconfig/$PKG_DIR"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' -e "s#^#/$PKG_DIR/#" "$LIST" > "$T/left-out.rsync"
rsync -a --exclude-from="$T/left-out.rsync" "$BASEDIR/src/main/java/" "$T/src-main/"
cat > "$T/generated-sources/buildconfig/$PKG_DIR/BuildConfig.java" <<JAVA
package $APP_PACKAGE;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final boolean DEBUG_TEST = false;
  public static final String APPLICATION_ID = "$APP_PACKAGE";
  public static final String BUILD_TYPE = "debug";
  public static final int VERSION_CODE = $VERSION_CODE;
  public static final String VERSION_NAME = "$VERSION_NAME";
  public static final String BUILD_DATE = "$(date -u +%Y-%m-%d)";
}
JAVA
echo "sources.sh: $(find "$T/src-main" -name '*.kt' -o -name '*.java' | wc -l) source files, $(wc -l < "$T/left-out.rsync") left out"
