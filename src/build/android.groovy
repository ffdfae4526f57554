// Android build steps for Maven, run by gmavenplus in generate-sources (bound: project, log).
//  1. unzips each AAR dependency once, compiles its res once, puts its classes.jar on the class paths
//  2. aapt2: target/app.ap_ (res + assets) for Robolectric, R.java for the app, its extra packages
//     and every AAR package
//  3. a ViewBinding class for each layout in src/main/res/layout*/
import java.util.zip.ZipFile
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def base = project.basedir, target = new File(project.build.directory)
def gen = new File(target, 'generated-sources/android')
def manifest = new File(base, 'src/main/AndroidManifest.xml'), res = new File(base, 'src/main/res')
def appPackage = (manifest.text =~ /package="([^"]+)"/)[0][1]
def extraPackages = (project.properties['android.extraPackages'] ?: '').tokenize(', ')
project.addCompileSourceRoot(gen.path)
project.addCompileSourceRoot(new File(base, 'stubs').path)
def aapt2 = { List args ->
    def proc = (['aapt2'] + args).execute(null, base), out = new StringBuilder()
    proc.waitForProcessOutput(out, out)
    if (proc.exitValue() != 0) throw new IllegalStateException("aapt2 ${args[0]} failed:\n$out")
}

// 1. AARs
def jarHandler = new DefaultArtifactHandler('jar'); jarHandler.addedToClasspath = true
def overlays = [], symbols = [:].withDefault { new LinkedHashSet() }  // package -> its R.txt lines
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(target, "aar/${a.groupId}-${a.artifactId}-${a.version}")
    if (!dir.exists()) new ZipFile(a.file).withCloseable { z ->
        z.entries().findAll { !it.directory && it.name ==~ /classes\.jar|AndroidManifest\.xml|R\.txt|res\/.*/ }.each { e ->
            def out = new File(dir, e.name); out.parentFile.mkdirs()
            out.withOutputStream { it << z.getInputStream(e) }
        }
    }
    def flat = new File(dir, 'res.zip')
    if (new File(dir, 'res').isDirectory() && !flat.exists()) aapt2(['compile', '--dir', "$dir/res", '-o', flat.path])
    if (flat.exists()) overlays.add(0, flat.path)  // the last -R wins: dependencies first, direct ones last
    def rtxt = new File(dir, 'R.txt')
    if (rtxt.exists()) symbols[(new File(dir, 'AndroidManifest.xml').text =~ /package="([^"]+)"/)[0][1]].addAll(rtxt.readLines().findAll())
    def classes = new File(dir, 'classes.jar')
    if (classes.exists()) { a.file = classes; a.artifactHandler = jarHandler }
}

// 2. aapt2
gen.deleteDir(); gen.mkdirs()
aapt2(['compile', '--dir', res.path, '-o', "$target/app-res.zip"])
aapt2(['link', '-o', "$target/app.ap_", '--manifest', manifest.path, '-I', '/usr/share/android-framework-res/framework-res.apk',
       '--auto-add-overlay', '--java', gen.path, '--output-text-symbols', "$target/R.txt"] +
      (extraPackages ? ['--extra-packages', extraPackages.join(':')] : []) +
      (new File(base, 'src/main/assets').isDirectory() ? ['-A', "$base/src/main/assets"] : []) +
      (overlays + "$target/app-res.zip").collectMany { ['-R', it] })
// an AAR package's R holds just the symbols of its R.txt, with the values linked above
def linked = new File(target, 'R.txt').readLines().collectEntries { l -> def f = l.split(' ', 4).toList(); [f[1] + " " + f[2], f] }
symbols.each { pkg, lines ->
    def byType = lines.collect { l -> def f = l.split(' ', 4); linked[f[1] + " " + f[2]] }.findAll().groupBy { it[1] }
    def src = new File(gen, pkg.replace('.', '/') + '/R.java'); src.parentFile.mkdirs()
    src.text = "package $pkg;\n\npublic final class R {\n" + byType.collect { type, fs ->
        "    public static final class $type {\n" + fs.collect { "        public static final ${it[0]} ${it[2]} = ${it[3]};\n" }.join('') + '    }\n'
    }.join('') + '}\n'
}

// 3. ViewBinding
def camel = { String s -> s.split('_').collect { it.capitalize() }.join('') }
def viewClass = { node ->
    def t = node.name() == 'view' ? node.@class.text() : node.name()
    t.contains('.') ? t : t in ['View', 'ViewGroup', 'ViewStub', 'TextureView', 'SurfaceView'] ? "android.view.$t" :
        t == 'WebView' ? 'android.webkit.WebView' : "android.widget.$t"
}
def parse = { File f -> new groovy.xml.XmlSlurper(false, false).parse(f) }
def layouts = (res.listFiles().findAll { it.name ==~ /layout(-.*)?/ }*.listFiles().flatten()
        .findAll { it.name.endsWith('.xml') }).groupBy { it.name - '.xml' }
def bindingDir = new File(gen, appPackage.replace('.', '/') + '/databinding'); bindingDir.mkdirs()
layouts.each { name, files ->
    def roots = files.collect(parse)
    if (roots[0].'@tools:viewBindingIgnore'.text() == 'true') return
    def cls = camel(name) + 'Binding', merge = roots[0].name() == 'merge'
    def rootType = merge ? 'android.view.View' : (roots[0].'@tools:viewBindingType'.text() ?: viewClass(roots[0]))
    def fields = [:]  // field -> [type, initializer]
    roots.each { r ->
        r.depthFirst().each { n ->
            def id = n.'@android:id'.text()
            if (!(id ==~ /@\+?id\/.+/) || n.name() in ['fragment', 'requestFocus', 'tag']) return
            id = id.substring(id.indexOf('/') + 1)
            def field = camel(id).uncapitalize()
            if (n.name() == 'include') {
                def layout = n.@layout.text() - '@layout/', inc = camel(layout) + 'Binding'
                def incMerge = layouts[layout] && parse(layouts[layout][0]).name() == 'merge'
                fields.putIfAbsent(field, [inc, incMerge ? "${inc}.bind(root)" : "${inc}.bind(root.findViewById(R.id.$id))"])
            } else {
                fields.putIfAbsent(field, [n.'@tools:viewBindingType'.text() ?: viewClass(n), "root.findViewById(R.id.$id)"])
            }
        }
    }
    new File(bindingDir, "${cls}.java").text = """\
package ${appPackage}.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import ${appPackage}.R;

public final class $cls implements androidx.viewbinding.ViewBinding {
    private final $rootType rootView;
${fields.collect { f, v -> "    public final ${v[0]} $f;\n" }.join('')}
    private $cls(View root) {
        this.rootView = ${merge ? 'root' : "($rootType) root"};
${fields.collect { f, v -> "        this.$f = ${v[1]};\n" }.join('')}    }

    @Override
    public $rootType getRoot() { return rootView; }

    public static $cls bind(View root) { return new $cls(root); }
${merge ? """
    public static $cls inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.$name, parent);
        return bind(parent);
    }
""" : """
    public static $cls inflate(LayoutInflater inflater) { return inflate(inflater, null, false); }

    public static $cls inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.$name, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }
"""}}
"""
}
log.info("android: ${overlays.size()} AAR res sets linked, R for ${symbols.size()} AAR packages, ${layouts.size()} bindings")
